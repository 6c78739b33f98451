/*
 * Wraps one player's stored state, keyed by UUID, under the plugin's data folder. Win and loss
 * counts live in userdata/<uuid>.yml, and a saved inventory lives in
 * userdata/inventories/<uuid>.yml. Nothing is cached: every getter reloads the file, and every
 * setter loads it, changes one key and saves it. sendRequest sends a challenge message and starts
 * the challenge's repeating task.
 */
package ca.alretia.gladiators.managers;

import ca.alretia.gladiators.Gladiators;
import ca.alretia.gladiators.events.ChallengeEvent;

import java.io.File;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Gladiator {

    public Plugin plugin = Gladiators.getPlugin(Gladiators.class);

    public Player player;
    public UUID pid;

    public Gladiator(UUID id) {
        // Bukkit.getPlayer gives null for an offline player, so player may be null. The save error
        // messages then show the UUID, but sendRequest calls methods on player directly.
        player = Bukkit.getPlayer(id);
        pid = id;
    }

    public File getDataFile() {
        return new File(plugin.getDataFolder() + File.separator + "userdata", pid + ".yml");
    }
    public FileConfiguration getData() {
        return YamlConfiguration.loadConfiguration(getDataFile());
    }
    public void save(FileConfiguration data) {
        try {
            data.save(getDataFile());
        } catch (Exception e) {
            Bukkit.broadcastMessage(ChatColor.RED + "Could not save data for " + (player != null ? player.getName() : pid) + "!");
        }
    }

    public File getInventoryFile() {
        return new File(plugin.getDataFolder() + File.separator + "userdata" + File.separator + "inventories", pid + ".yml");
    }
    public FileConfiguration getInventory() {
        return YamlConfiguration.loadConfiguration(getInventoryFile());
    }
    public void saveInventory(FileConfiguration data) {
        try {
            data.save(getInventoryFile());
        } catch (Exception e) {
            Bukkit.broadcastMessage(ChatColor.RED + "Could not save inventory for " + (player != null ? player.getName() : pid) + "!");
        }
    }



    public void setDefaults() {
        FileConfiguration data = getData();
        data.set("wins", 0);
        data.set("losses",0);
        save(data);
    }

    public int getWins() {
        // getInt returns 0 when the key is absent, so a player without a data file counts as 0
        // wins and 0 losses.
        return getData().getInt("wins");
    }
    public int getLosses() {
        return getData().getInt("losses");
    }

    /**
     * The whole file is loaded first, so keys other than wins are kept when it is saved.
     */
    public void setWins(int wins) {
        FileConfiguration data = getData();
        data.set("wins", wins);
        save(data);
    }

    public void setLosses(int losses) {
        FileConfiguration data = getData();
        data.set("losses", losses);
        save(data);
    }

    public void sendRequest(Player challenger) {
            player.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "]" + ChatColor.RED + " You have been challenged to fight by " + challenger.getName() + "! Do /battle accept to fight!");
            ChallengeEvent challenge = new ChallengeEvent(player,challenger,15);
            // The scheduler runs the challenge every 20 ticks with no initial delay, and the
            // returned task is passed to the challenge through setTask.
            challenge.setTask(Bukkit.getScheduler().runTaskTimer(plugin,challenge,0L,20L));

    }
}
