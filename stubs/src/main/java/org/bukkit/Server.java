// Stand-in for the Bukkit API (stubs/): only the members that Gladiators and the stand-in console use.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The world of the stand-in server: its players, plug-ins, commands, events, tasks and services.
 * Every message it shows is printed without colour codes as "[recipient] text".
 */
public class Server {
    private final File pluginsFolder;
    private final PrintStream out;
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = message -> print("console", message);

    public Server(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        Bukkit.setServer(this);
    }

    public void print(String recipient, String message) {
        out.println("[" + recipient + "] " + ChatColor.stripColor(message));
    }

    public void printStackTrace(Throwable e) {
        e.printStackTrace(out);
    }

    /** Loads a plug-in jar or folder with its plugin.yml; its data folder is plugins/NAME. */
    public void loadPlugin(File file) throws Exception {
        JavaPlugin plugin = new PluginClassLoader(file, this, pluginsFolder).getPlugin();
        for (String name : plugin.getDescription().getCommands()) {
            commands.put(name.toLowerCase(), new PluginCommand(name));
        }
        plugins.add(plugin);
    }

    public void enablePlugins() {
        setPluginsEnabled(true);
    }

    public void disablePlugins() {
        setPluginsEnabled(false);
    }

    private void setPluginsEnabled(boolean enabled) {
        for (JavaPlugin plugin : plugins) {
            try {
                plugin.setEnabled(enabled);
            } catch (RuntimeException e) {
                printStackTrace(e);
            }
        }
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Player addPlayer(String name) {
        return players.computeIfAbsent(name.toLowerCase(), key -> new Player(name, world.getSpawnLocation()));
    }

    public void removePlayer(String name) {
        players.remove(name.toLowerCase());
    }

    /**
     * Matches the whole name, ignoring case, while Bukkit's getPlayer also accepts a name prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = getPlayer(name);
        return player != null ? player : new OfflinePlayer(name);
    }

    /**
     * Prints one line to the broadcast recipient and sends nothing to the players themselves,
     * whereas Bukkit delivers the message to each online player; the count returned is still the
     * number of players.
     */
    public int broadcastMessage(String message) {
        print("broadcast", message);
        return players.size();
    }

    /**
     * Only one world, named world, exists here, so any other name gives null.
     */
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }
}
