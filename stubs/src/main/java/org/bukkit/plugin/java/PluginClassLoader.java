// Stand-in for the Bukkit API (stubs/): only the members that Gladiators and the stand-in console use.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Loads one plug-in jar or folder, its own classes before the server's, so that each server has
 * its own copy of them, and creates its main class.
 */
public class PluginClassLoader extends URLClassLoader {
    final Server server;
    final PluginDescriptionFile description;
    final File dataFolder;
    JavaPlugin plugin;

    public PluginClassLoader(File file, Server server, File pluginsFolder) throws Exception {
        super(new URL[] {file.toURI().toURL()}, PluginClassLoader.class.getClassLoader());
        this.server = server;
        try (InputStream stream = findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(stream);
        }
        dataFolder = new File(pluginsFolder, description.getName());
        loadClass(description.getMain()).getDeclaredConstructor().newInstance();
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            try {
                return findClass(name);
            } catch (ClassNotFoundException e) {
                return super.loadClass(name, resolve);
            }
        }
    }
}
