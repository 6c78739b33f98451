// Stand-in for the Bukkit API (stubs/): only the members that Gladiators and the stand-in console use.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Set up by its loader before the plug-in's own fields are, so that they can use it. */
public abstract class JavaPlugin implements Plugin {
    private final PluginClassLoader loader;
    private boolean enabled;
    private FileConfiguration config;

    protected JavaPlugin() {
        loader = (PluginClassLoader) getClass().getClassLoader();
        loader.plugin = this;
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(((PluginClassLoader) type.getClassLoader()).plugin);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final void setEnabled(boolean value) {
        if (enabled != value) {
            enabled = value;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public Server getServer() {
        return loader.server;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return loader.description;
    }

    @Override
    public File getDataFolder() {
        return loader.dataFolder;
    }

    /** Null for a command that plugin.yml does not declare. */
    public PluginCommand getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
        }
        return config;
    }

    /** Writes the config.yml in the jar to the data folder when it is not there. */
    @Override
    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (!file.exists()) {
            getDataFolder().mkdirs();
            try (InputStream stream = loader.findResource("config.yml").openStream()) {
                Files.copy(stream, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
