// Stand-in for the Bukkit API (stubs/): only the members that Gladiators and the stand-in console use.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
