/*
 * Tracks arenas in a static id-to-Arena map and finds each arena's YAML file in the arenas folder
 * under the plugin data folder.
 */
package ca.alretia.gladiators.handlers;

import ca.alretia.gladiators.Gladiators;
import ca.alretia.gladiators.managers.Arena;

import java.io.File;
import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class Arenas {

    public static Plugin plugin = Gladiators.getPlugin(Gladiators.class);
    public static HashMap<Integer, Arena> arenas = new HashMap<>();

    /**
     * Returns the lowest id from 1 to 10 not yet a key in arenas, for example 3 when 1 and 2 are
     * taken, and -1 when all ten are.
     */
    public static int generateArenaId() {
        int id = -1;

        for (int x = 1; x <= 10; x++) {
            if (!arenas.containsKey(x)) {
                id = x;
                break;
            }
        }

        return id;
    }

    public static File getArenaFile(int arenaId) {
        // Every call also broadcasts the id to all online players.
        Bukkit.broadcastMessage(ChatColor.YELLOW + "File id: " + arenaId);
        return new File(plugin.getDataFolder() + File.separator + "arenas", "arena" + arenaId + ".yml");
    }

}
