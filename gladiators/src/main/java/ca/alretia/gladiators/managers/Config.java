package ca.alretia.gladiators.managers;

import ca.alretia.gladiators.Gladiators;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * The plugin's config.yml in its data folder, written from the default in the jar when missing.
 */
public class Config {

    public static FileConfiguration get() {
        Plugin plugin = Gladiators.getPlugin(Gladiators.class);
        plugin.saveDefaultConfig();
        return plugin.getConfig();
    }
}
