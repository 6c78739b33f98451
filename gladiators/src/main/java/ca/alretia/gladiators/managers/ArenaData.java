/*
 * Manages ten YAML files of arena data, arena1.yml to arena10.yml, kept in an arenas folder under
 * the plugin's data folder. setup must run before any getter or save method. It creates any
 * missing files and loads each one into its static FileConfiguration field. The getters return
 * those fields, and the save methods write them back to disk.
 */
package ca.alretia.gladiators.managers;

import ca.alretia.gladiators.Gladiators;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class ArenaData {

    /**
     * Resolved when the class is first loaded; every File path below is built from this plugin's
     * data folder at that moment.
     */
    public static Plugin plugin = Gladiators.getPlugin(Gladiators.class);

    /**
     * One loaded configuration per arena file; each is filled by setup and is null before it runs.
     */
    public static FileConfiguration arena1;
    public static FileConfiguration arena2;
    public static FileConfiguration arena3;
    public static FileConfiguration arena4;
    public static FileConfiguration arena5;
    public static FileConfiguration arena6;
    public static FileConfiguration arena7;
    public static FileConfiguration arena8;
    public static FileConfiguration arena9;
    public static FileConfiguration arena10;

    /**
     * Each File only names a path; nothing is created on disk until setup runs.
     */
    public static File arena1File = new File(plugin.getDataFolder() + File.separator + "arenas", "arena1.yml");
    public static File arena2File = new File(plugin.getDataFolder() + File.separator + "arenas", "arena2.yml");
    public static File arena3File = new File(plugin.getDataFolder() + File.separator + "arenas", "arena3.yml");
    public static File arena4File = new File(plugin.getDataFolder() + File.separator + "arenas", "arena4.yml");
    public static File arena5File = new File(plugin.getDataFolder() + File.separator + "arenas", "arena5.yml");
    public static File arena6File = new File(plugin.getDataFolder() + File.separator + "arenas", "arena6.yml");
    public static File arena7File = new File(plugin.getDataFolder() + File.separator + "arenas", "arena7.yml");
    public static File arena8File = new File(plugin.getDataFolder() + File.separator + "arenas", "arena8.yml");
    public static File arena9File = new File(plugin.getDataFolder() + File.separator + "arenas", "arena9.yml");
    public static File arena10File = new File(plugin.getDataFolder() + File.separator + "arenas", "arena10.yml");

    public static void setup() {
        // The list gathers the ten arena files, but the loop below uses only its size and builds
        // each path again from the index.
        List<File> arenaFiles = new ArrayList<>();
        arenaFiles.add(arena1File);
        arenaFiles.add(arena2File);
        arenaFiles.add(arena3File);
        arenaFiles.add(arena4File);
        arenaFiles.add(arena5File);
        arenaFiles.add(arena6File);
        arenaFiles.add(arena7File);
        arenaFiles.add(arena8File);
        arenaFiles.add(arena9File);
        arenaFiles.add(arena10File);

        // the loop runs one past the list, so the extra arena11 file is skipped
        for (int i=0;i<=arenaFiles.size(); i++) {
            // For i from 0 to 9 this gives arena1.yml to arena10.yml, the same paths as the static
            // File fields.
            File file = new File(plugin.getDataFolder() + File.separator + "arenas", "arena" + (i+1) + ".yml");
            if (!file.toString().contains("arena11")) {
                // Files that already exist are left as they are, so running setup again keeps the
                // stored arena data.
                if (!file.exists()) {
                    try {
                        // Any failure, such as a missing arenas folder, is caught and broadcast in
                        // red to all online players, and the loop moves on to the next file.
                        file.createNewFile();
                    } catch (Exception e) {
                        Bukkit.broadcastMessage(ChatColor.RED + "Failed to create file for arena " + (i+1) + "!");
                    }
                }
            }
        }

        // loadConfiguration reads each file; an empty file gives an empty configuration rather
        // than an error.
        arena1 = YamlConfiguration.loadConfiguration(arena1File);
        arena2 = YamlConfiguration.loadConfiguration(arena2File);
        arena3 = YamlConfiguration.loadConfiguration(arena3File);
        arena4 = YamlConfiguration.loadConfiguration(arena4File);
        arena5 = YamlConfiguration.loadConfiguration(arena5File);
        arena6 = YamlConfiguration.loadConfiguration(arena6File);
        arena7 = YamlConfiguration.loadConfiguration(arena7File);
        arena8 = YamlConfiguration.loadConfiguration(arena8File);
        arena9 = YamlConfiguration.loadConfiguration(arena9File);
        arena10 = YamlConfiguration.loadConfiguration(arena10File);

    }

    /**
     * Returns the configuration loaded by setup, or null if setup has not run; changes to it stay
     * in memory until the matching save method writes them.
     */
    public static FileConfiguration getArena1() {
        return arena1;
    }

    public static FileConfiguration getArena2() {
        return arena2;
    }

    public static FileConfiguration getArena3() {
        return arena3;
    }

    public static FileConfiguration getArena4() {
        return arena4;
    }

    public static FileConfiguration getArena5() {
        return arena5;
    }

    public static FileConfiguration getArena6() {
        return arena6;
    }

    public static FileConfiguration getArena7() {
        return arena7;
    }

    public static FileConfiguration getArena8() {
        return arena8;
    }

    public static FileConfiguration getArena9() {
        return arena9;
    }

    public static FileConfiguration getArena10() {
        return arena10;
    }

    /**
     * Writes arena1 over the contents of arena1File. An IOException is printed as a stack trace
     * and not rethrown. A call before setup throws a NullPointerException because arena1 is still
     * null.
     */
    public static void saveArena1() {
        try {
            arena1.save(arena1File);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * The other save methods follow the same pattern, each with its own field and file.
     */
    public static void saveArena2() {
        try {
            arena2.save(arena2File);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static void saveArena3() {
        try {
            arena3.save(arena3File);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static void saveArena4() {
        try {
            arena4.save(arena4File);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static void saveArena5() {
        try {
            arena5.save(arena5File);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static void saveArena6() {
        try {
            arena6.save(arena6File);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static void saveArena7() {
        try {
            arena7.save(arena7File);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static void saveArena8() {
        try {
            arena8.save(arena8File);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static void saveArena9() {
        try {
            arena9.save(arena9File);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static void saveArena10() {
        try {
            arena10.save(arena10File);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
