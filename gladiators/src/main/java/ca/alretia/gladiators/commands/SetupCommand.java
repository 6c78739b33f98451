/*
 * Lets a player with the gladiators.setup permission save the block they stand in as spawn1 or
 * spawn2 of one of ten arenas. onCommand filters on sender type, command name, permission,
 * argument count and the word set, then floors the player's position to whole block coordinates.
 * The arena name in args[1] picks which ArenaData getter and save method are used, and the spawn
 * name in args[2] picks the key prefix the coordinates go under. Each matching branch writes x, y
 * and z into that arena's data and then saves it, and a spawn1 or spawn2 request ends with a chat
 * confirmation. Gladiators.onEnable registers this executor for gladiatorsetup and calls
 * ArenaData.setup afterwards.
 */
package ca.alretia.gladiators.commands;

import ca.alretia.gladiators.Gladiators;
import ca.alretia.gladiators.managers.ArenaData;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * @category Gladiators
 * 
 * Handles /gladiatorsetup
 *
 */
public class SetupCommand implements CommandExecutor {
	/**
	 * Looked up by class through JavaPlugin.getPlugin, so the field refers to the Gladiators
	 * instance the server has loaded.
	 */
	Plugin plugin = Gladiators.getPlugin(Gladiators.class);
	
	/**
	 * Command easy arena setup
	 * 
	 * Allows for easy setup of arenas
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Non-player senders such as the console get no response.
		if (sender instanceof Player) {
			// The cast cannot throw a ClassCastException, because the instanceof test above has
			// already passed.
			Player player = (Player) sender;
			// cmd.getName is the command's declared name rather than the label that was typed, so
			// an alias of gladiatorsetup passes this test as well.
			if (cmd.getName().equalsIgnoreCase("gladiatorsetup")) {
				// Players without gladiators.setup get no response.
				if (player.hasPermission("gladiators.setup")) {
					// Expects exactly three arguments: set <arena1..arena10> <spawn1|spawn2>. Any
					// other count or first argument is ignored without a message.
					if (args.length == 3) {
						
						// Set values
						if (args[0].equalsIgnoreCase("set")) {
							// Player.getLocation gives the position of the player's feet, so the
							// stored spawn is the block the feet occupy, not the block below them.
							Location loc = player.getLocation();
							// Flooring gives the block the player stands in: x = 12.6 gives 12 and
							// x = -3.7 gives -4.
							int x = (int) Math.floor(loc.getX());
							// y is floored in the same way: standing on top of a block at y = 64.0
							// stores 64, and y = 64.9 also stores 64.
							int y = (int) Math.floor(loc.getY());
							int z = (int) Math.floor(loc.getZ());
								
							// Arena and spawn names match case-insensitively. An arena name
							// outside arena1 to arena10 writes nothing.
							if (args[2].equalsIgnoreCase("spawn1")) {
								// Every arena branch has the same shape: three set calls on one
								// arena's data, then that arena's save. A new arena needs a branch
								// here and another under spawn2, each with its own getter and save
								// call.
								if (args[1].equalsIgnoreCase("arena1")) {
									// Coordinates go under spawn1.x, spawn1.y and spawn1.z in the
									// chosen arena's data.
									ArenaData.getArena1().set("spawn1.x", x);
									ArenaData.getArena1().set("spawn1.y", y);
									ArenaData.getArena1().set("spawn1.z", z);
									// Saved once after all three values are set, so the file
									// receives the full coordinate together.
									ArenaData.saveArena1();
								} else if (args[1].equalsIgnoreCase("arena2")) {
									ArenaData.getArena2().set("spawn1.x", x);
									ArenaData.getArena2().set("spawn1.y", y);
									ArenaData.getArena2().set("spawn1.z", z);
									ArenaData.saveArena2();
								} else if (args[1].equalsIgnoreCase("arena3")) {
									ArenaData.getArena3().set("spawn1.x", x);
									ArenaData.getArena3().set("spawn1.y", y);
									ArenaData.getArena3().set("spawn1.z", z);
									ArenaData.saveArena3();
								} else if (args[1].equalsIgnoreCase("arena4")) {
									ArenaData.getArena4().set("spawn1.x", x);
									ArenaData.getArena4().set("spawn1.y", y);
									ArenaData.getArena4().set("spawn1.z", z);
									ArenaData.saveArena4();
								} else if (args[1].equalsIgnoreCase("arena5")) {
									ArenaData.getArena5().set("spawn1.x", x);
									ArenaData.getArena5().set("spawn1.y", y);
									ArenaData.getArena5().set("spawn1.z", z);
									ArenaData.saveArena5();
								} else if (args[1].equalsIgnoreCase("arena6")) {
									ArenaData.getArena6().set("spawn1.x", x);
									ArenaData.getArena6().set("spawn1.y", y);
									ArenaData.getArena6().set("spawn1.z", z);
									ArenaData.saveArena6();
								} else if (args[1].equalsIgnoreCase("arena7")) {
									ArenaData.getArena7().set("spawn1.x", x);
									ArenaData.getArena7().set("spawn1.y", y);
									ArenaData.getArena7().set("spawn1.z", z);
									ArenaData.saveArena7();
								} else if (args[1].equalsIgnoreCase("arena8")) {
									ArenaData.getArena8().set("spawn1.x", x);
									ArenaData.getArena8().set("spawn1.y", y);
									ArenaData.getArena8().set("spawn1.z", z);
									ArenaData.saveArena8();
								} else if (args[1].equalsIgnoreCase("arena9")) {
									ArenaData.getArena9().set("spawn1.x", x);
									ArenaData.getArena9().set("spawn1.y", y);
									ArenaData.getArena9().set("spawn1.z", z);
									ArenaData.saveArena9();
								} else if (args[1].equalsIgnoreCase("arena10")) {
									ArenaData.getArena10().set("spawn1.x", x);
									ArenaData.getArena10().set("spawn1.y", y);
									ArenaData.getArena10().set("spawn1.z", z);
									ArenaData.saveArena10();
								}
							} else if (args[2].equalsIgnoreCase("spawn2")) {
								// These branches mirror the spawn1 ones but write under the spawn2
								// keys, so setting one spawn leaves the other spawn's stored
								// values as they were.
								if (args[1].equalsIgnoreCase("arena1")) {
									ArenaData.getArena1().set("spawn2.x", x);
									ArenaData.getArena1().set("spawn2.y", y);
									ArenaData.getArena1().set("spawn2.z", z);
									ArenaData.saveArena1();
								} else if (args[1].equalsIgnoreCase("arena2")) {
									ArenaData.getArena2().set("spawn2.x", x);
									ArenaData.getArena2().set("spawn2.y", y);
									ArenaData.getArena2().set("spawn2.z", z);
									ArenaData.saveArena2();
								} else if (args[1].equalsIgnoreCase("arena3")) {
									ArenaData.getArena3().set("spawn2.x", x);
									ArenaData.getArena3().set("spawn2.y", y);
									ArenaData.getArena3().set("spawn2.z", z);
									ArenaData.saveArena3();
								} else if (args[1].equalsIgnoreCase("arena4")) {
									ArenaData.getArena4().set("spawn2.x", x);
									ArenaData.getArena4().set("spawn2.y", y);
									ArenaData.getArena4().set("spawn2.z", z);
									ArenaData.saveArena4();
								} else if (args[1].equalsIgnoreCase("arena5")) {
									ArenaData.getArena5().set("spawn2.x", x);
									ArenaData.getArena5().set("spawn2.y", y);
									ArenaData.getArena5().set("spawn2.z", z);
									ArenaData.saveArena5();
								} else if (args[1].equalsIgnoreCase("arena6")){
									ArenaData.getArena6().set("spawn2.x", x);
									ArenaData.getArena6().set("spawn2.y", y);
									ArenaData.getArena6().set("spawn2.z", z);
									ArenaData.saveArena6();
								} else if (args[1].equalsIgnoreCase("arena7")) {
									ArenaData.getArena7().set("spawn2.x", x);
									ArenaData.getArena7().set("spawn2.y", y);
									ArenaData.getArena7().set("spawn2.z", z);
									ArenaData.saveArena7();
								} else if (args[1].equalsIgnoreCase("arena8")) {
									ArenaData.getArena8().set("spawn2.x", x);
									ArenaData.getArena8().set("spawn2.y", y);
									ArenaData.getArena8().set("spawn2.z", z);
									ArenaData.saveArena8();
								} else if (args[1].equalsIgnoreCase("arena9")) {
									ArenaData.getArena9().set("spawn2.x", x);
									ArenaData.getArena9().set("spawn2.y", y);
									ArenaData.getArena9().set("spawn2.z", z);
									ArenaData.saveArena9();
								} else if (args[1].equalsIgnoreCase("arena10")) {
									ArenaData.getArena10().set("spawn2.x", x);
									ArenaData.getArena10().set("spawn2.y", y);
									ArenaData.getArena10().set("spawn2.z", z);
									ArenaData.saveArena10();
								}
							}
							
							// The spawn test is repeated here so the confirmation follows either
							// spawn name; for any other third argument nothing is written and no
							// message is sent. For example, set arena3 spawn2 at 12.6, 64.0, -3.7
							// stores 12 64 -4 and reports those same numbers.
							if (args[2].equalsIgnoreCase("spawn1") || args[2].equalsIgnoreCase("spawn2")) {
								// Reports the block coordinates, matching what was written to
								// the arena data.
								player.sendMessage(ChatColor.GREEN + args[2] + " for " + args[1] + " has been set to " + x + " " + y + " " + z);
							}
						}
					}
				}
			}
		}
		// Always returns true, so Bukkit never prints the usage text, even for a wrong argument
		// count.
		return true;
	}
}
