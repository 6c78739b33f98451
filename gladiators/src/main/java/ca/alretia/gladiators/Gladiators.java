/*
 * Sets up the plugin when the server enables it: it registers the two command executors and five
 * event listeners, creates the data folder with its arenas, userdata and userdata/inventories
 * subfolders, loads arena data, and looks up the Vault economy provider into a static field. The
 * folders are made before ArenaData.setup reads the yml files. If command or listener registration
 * fails, it logs a red message to the console and turns itself off.
 */
package ca.alretia.gladiators;

import ca.alretia.gladiators.commands.BattleCommand;
import ca.alretia.gladiators.commands.SetupCommand;
import ca.alretia.gladiators.listeners.CommandSendListener;
import ca.alretia.gladiators.listeners.PlayerDeathListener;
import ca.alretia.gladiators.listeners.PlayerHitPlayerListener;
import ca.alretia.gladiators.listeners.PlayerKilledByPlayerListener;
import ca.alretia.gladiators.listeners.PlayerRespawnListener;
import ca.alretia.gladiators.managers.ArenaData;

import java.io.File;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Gladiators extends JavaPlugin {
	private final PluginDescriptionFile pdf = this.getDescription();
	private final ConsoleCommandSender console = getServer().getConsoleSender();
	
	/**
	 * Static so other classes can reach the economy without holding the plugin; it stays null
	 * until onEnable gets past registration.
	 */
	public static Economy economy;
	
	@Override
	public void onEnable() {
		// The && chain short-circuits, so if command registration fails the listeners are never
		// registered.
		if (registerCommands() && implementListeners() && fireEvents()) {
			// Create data folder
			if (!getDataFolder().exists()) {
	        	getDataFolder().mkdirs();
	        }
	        
	        // Create arenas folder
	        File arenaFolder = new File(getDataFolder() + File.separator + "arenas");
	        if (!arenaFolder.exists()) {
	        	arenaFolder.mkdirs();
	        }
	        
	        // Create userdata folder
	        File userdataFolder = new File(getDataFolder() + File.separator + "userdata");
	        if (!userdataFolder.exists()) {
	        	userdataFolder.mkdirs();
	        }
	        
	        // Create inventories folder
	        File inventoriesFolder = new File(getDataFolder() + File.separator + "userdata" + File.separator + "inventories");
	        if (!inventoriesFolder.exists()) {
	        	inventoriesFolder.mkdirs();
	        }
			
			// Load data from the yml files
			ArenaData.setup();
			
			// Vault's economy pays the winners
			economy = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
			
			console.sendMessage(ChatColor.GREEN + pdf.getName() + " version " + pdf.getVersion() + " has been enabled!");
		} else {
			console.sendMessage(ChatColor.DARK_RED + "Gladiators could not be enabled!");
			// Disables the plugin after the failure message, so a partly registered plugin does
			// not stay running.
			this.setEnabled(false);
		}
	}
	
	public void onDisable() {
		console.sendMessage(ChatColor.YELLOW + "Gladiators has been disabled!");
	}
	
	/**
	 * getCommand returns null when a name is not declared in plugin.yml; the resulting exception
	 * is caught here and turned into false.
	 */
	private boolean registerCommands() {
		try {
			this.getCommand("battle").setExecutor(new BattleCommand());
			this.getCommand("gladiatorsetup").setExecutor(new SetupCommand());
			return true;
		} catch (Exception e) {
			console.sendMessage(ChatColor.RED + "Failed to register commands!");
			return false;
		}
	}
	
	private boolean implementListeners() {
		try {
			// Loads listener PlayerDeathListener
			this.getServer().getPluginManager().registerEvents(new PlayerDeathListener(), this);
			// Loads listener CommandSendListener
			this.getServer().getPluginManager().registerEvents(new CommandSendListener(), this);
			// Loads listener PlayerKilledByPlayerListener
			this.getServer().getPluginManager().registerEvents(new PlayerKilledByPlayerListener(), this);
			// Loads listener PlayerHitPlayerListener
			this.getServer().getPluginManager().registerEvents(new PlayerHitPlayerListener(), this);
			// Loads listener PlayerRespawnListener
			this.getServer().getPluginManager().registerEvents(new PlayerRespawnListener(), this);
			
			return true;
		} catch (Exception e) {
			console.sendMessage(ChatColor.RED + "Failed to implement listeners!");
			return false;
		}
	}
	
	/**
	 * Always returns true, so it never stops enabling.
	 */
	private boolean fireEvents() {
		return true;
	}

}
