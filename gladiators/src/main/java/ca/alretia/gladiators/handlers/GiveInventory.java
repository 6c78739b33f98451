/*
 * Holds one static list of strings that any class can reach.
 */
package ca.alretia.gladiators.handlers;

import java.util.ArrayList;

public class GiveInventory {
    
    public static ArrayList<String> give = new ArrayList<>();
}
