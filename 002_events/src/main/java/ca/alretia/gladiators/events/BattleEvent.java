package ca.alretia.gladiators.events;

import ca.alretia.gladiators.Gladiators;
import ca.alretia.gladiators.handlers.Arenas;
import ca.alretia.gladiators.handlers.Inventories;
import ca.alretia.gladiators.managers.Arena;
import ca.alretia.gladiators.managers.Config;
import ca.alretia.gladiators.managers.Gladiator;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

public class BattleEvent implements Runnable {

	private Plugin plugin = Gladiators.getPlugin(Gladiators.class);
	private BukkitTask task;
	/**
	 * Must be set before the countdown reaches zero, since the final run cancels this task.
	 */
	public void setTask(BukkitTask task) { this.task = task; }
	public BukkitTask getTask() { return this.task; }
	
	private Player player1;
	private Player player2;
	
	public Gladiator gladiator1;
	public Gladiator gladiator2;
	
	private Arena arena;
	
	private int originalSeconds;
	/**
	 * Static, so every battle shares one countdown: a new BattleEvent or a call to setSeconds
	 * resets the time of any battle already running.
	 */
	private static int seconds;
	public static void setSeconds(int seconds) { BattleEvent.seconds = seconds; }
	
	/**
	 * Makes the teleport and kit happen once, on the first run, rather than on every run.
	 */
	private boolean initDone = false;
	
	/**
	 * Static and starting true, so a battle ends as a draw unless draw is set to false and winner
	 * and loser hold names before the time runs out.
	 */
	public static boolean draw = true;
	
	public static String winner;
	public static String loser;

	public static EconomyResponse res;
	
	private Location player1Previous;
	private Location player2Previous;
	
	// Constructor
	public BattleEvent(Player player1, Player player2, int duration) {
		
		// Store the players
		this.player1 = player1;
		this.player2 = player2;
	
		// Create the gladiator records
		gladiator1 = new Gladiator(this.player1.getUniqueId());
		gladiator2 = new Gladiator(this.player2.getUniqueId());
		
		// Reset players
		this.player1.setGameMode(GameMode.ADVENTURE);
		this.player2.setGameMode(GameMode.ADVENTURE);
		this.player1.setFlying(false);
		this.player2.setFlying(false);
		
		// Create player data files and set defaults if necessary
		if(!gladiator1.getDataFile().exists()) {
			// A failed file creation is only printed, and setDefaults still runs afterwards.
			try {
				gladiator1.getDataFile().createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			gladiator1.setDefaults();
		}
		if(!gladiator2.getDataFile().exists()) {
			try {
				gladiator2.getDataFile().createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			gladiator2.setDefaults();	
		}
		
		// Save inventories
		Inventories.save(player1);
		Inventories.save(player2);
		
		// Set timers
		seconds = duration;
		originalSeconds = duration;
		
		// Join an arena
		arena = new Arena(Arenas.generateArenaId(), this, this.player1, this.player2);
	}
	
	@Override
	public void run() {
		// Each run takes one off seconds, and the run that finds it at zero or below ends the
		// battle. A duration of 3 gives three countdown runs and ends on the fourth.
		if(seconds > 0) {
			if(!initDone) {
				
				// Recorded before the teleport so the end of the battle can send players back to
				// where they stood.
				player1Previous = player1.getLocation();
				player2Previous = player2.getLocation();
				
				// Teleport the players to their spawns
				FileConfiguration arena = YamlConfiguration.loadConfiguration(Arenas.getArenaFile(this.arena.getId()));
				// Spawns are read as whole block coordinates in the world named "world".
				player1.teleport(new Location(Bukkit.getWorld("world"), arena.getInt("spawn1.x"), arena.getInt("spawn1.y"), arena.getInt("spawn1.z")));
				player2.teleport(new Location(Bukkit.getWorld("world"), arena.getInt("spawn2.x"), arena.getInt("spawn2.y"), arena.getInt("spawn2.z")));
				
				// Give them a kit
				player1.getEquipment().setHelmet(new ItemStack(Material.IRON_HELMET));
				player1.getEquipment().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
				player1.getEquipment().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
				player1.getEquipment().setBoots(new ItemStack(Material.IRON_BOOTS));
				player1.getInventory().addItem(new ItemStack(Material.IRON_SWORD));
				
				player2.getEquipment().setHelmet(new ItemStack(Material.IRON_HELMET));
				player2.getEquipment().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
				player2.getEquipment().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
				player2.getEquipment().setBoots(new ItemStack(Material.IRON_BOOTS));
				player2.getInventory().addItem(new ItemStack(Material.IRON_SWORD));
				
				// Mark the init completed
				initDone = true;
			}
			
			// Periodically notify players of their time remaining
			if(seconds == 120) {
				player1.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + "2 minutes remaining!");
				player2.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + "2 minutes remaining!");
			} else if(seconds == 60) {
				player1.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + "1 minute remaining!");
				player2.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + "1 minute remaining!");
			} else if (seconds == 30) {
				player1.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + "30 seconds remaining!");
				player2.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + "30 seconds remaining!");
			} else if (seconds <= 10) {
				// Reached for every value from 10 down to 1, so each of the last ten runs sends a
				// message, while 120, 60 and 30 send one each.
				player1.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + seconds + " seconds remaining!");
				player2.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + seconds + " seconds remaining!");
			}
			
			// Decrease the time
			seconds--;
		} else {
			if(draw) {
				// Players did not finish with a winner in time
				Bukkit.broadcastMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + "The battle between " + player1.getName() + " and " + player2.getName() + " ended in a draw!");
				
			} else {
				// Broadcast the end of the match to the world
				Bukkit.broadcastMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + winner + " has defeated " + loser + " in a duel!");
				
			}
			
			player1.teleport(player1Previous);
			player2.teleport(player2Previous);
			
			// Reset gamemodes & clear inventories
			player1.setGameMode(GameMode.SURVIVAL);
			player2.setGameMode(GameMode.SURVIVAL);
			// Cleared first so the kit does not mix with the saved items. A loser keeps the empty
			// inventory, as only the winner, or both players on a draw, get theirs back.
			player1.getInventory().clear();
			player2.getInventory().clear();
			
			// Load original inventories
			if(player1.getName().equals(winner)) {
				Inventories.load(player1);
			} else if(player2.getName().equals(winner)){
				Inventories.load(player2);
			} else if(draw) {
				Inventories.load(player1);
				Inventories.load(player2);
			}
		
			// Reward winner with some money
			if(!draw) {
				// The amount comes from the reward-win config key and is paid by name to the
				// winner's offline player.
				res = Gladiators.economy.depositPlayer(Bukkit.getOfflinePlayer(winner), Config.get().getDouble("reward-win"));
				Gladiators.economy.getName();
				if(res.transactionSuccess()) {
					Bukkit.getPlayer(winner).sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.GREEN + "You have received $100 for winning the battle!");
				} else {
					Bukkit.getPlayer(winner).sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.RED + "Transaction failed! " + res.errorMessage);
				}
			}
			
			// Release the arena for future use
			arena.destroy();
			
			// End the task
			task.cancel();
		}
	}

}
