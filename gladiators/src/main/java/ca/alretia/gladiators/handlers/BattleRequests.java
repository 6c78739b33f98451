/*
 * Static collections shared by every ChallengeEvent and keyed by player name: who challenged whom,
 * the seconds left on each request, and the running timer for each challenged player.
 */
package ca.alretia.gladiators.handlers;

import ca.alretia.gladiators.events.ChallengeEvent;

import java.util.ArrayList;
import java.util.HashMap;

public class BattleRequests {

    /**
     * Challenger name, challenged name
     */
    public static HashMap<String, String> challenger = new HashMap<>();

    /**
     * Challenger name, timeout (seconds)
     */
    public static HashMap<String, Integer> timeout = new HashMap<>();

    /**
     * Challenged name, ChallengeEvent
     */
    public static HashMap<String, ChallengeEvent> tasks = new HashMap<>();
    
    public static ArrayList<String> challengedSelf = new ArrayList<>();

    /**
     * Names of players who hold a pending request.
     */
    public static ArrayList<String> challenged = new ArrayList<>();

}
