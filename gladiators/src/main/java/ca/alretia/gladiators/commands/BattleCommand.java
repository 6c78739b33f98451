/*
 * Handles /battle for players only; console senders get no reply. With no argument or "help" it
 * prints usage, and with one argument it accepts or denies a pending request, leaves the current
 * battle, shows win/loss stats, or treats the argument as a player name to challenge. Pending
 * requests live in the shared BattleRequests collections: challenger maps a challenger's name to
 * the challenged name, and tasks is keyed by the challenged name. Accepting ends the request task
 * and starts a BattleEvent on a repeating scheduler task. Leaving rewrites the running arena event
 * so the leaver loses.
 */
package ca.alretia.gladiators.commands;

import ca.alretia.gladiators.Gladiators;
import ca.alretia.gladiators.events.BattleEvent;
import ca.alretia.gladiators.handlers.Arenas;
import ca.alretia.gladiators.handlers.BattleRequests;
import ca.alretia.gladiators.managers.Arena;
import ca.alretia.gladiators.managers.Gladiator;

import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class BattleCommand implements CommandExecutor {
	/**
	 * The loaded plugin instance, used for scheduling the battle task and reading the version for
	 * the help text.
	 */
	Plugin plugin = Gladiators.getPlugin(Gladiators.class);

	
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("battle")) {
				// Checking the length first keeps args[0] in range; two or more arguments fall
				// through and get no reply.
				if (args.length != 0 && !args[0].equalsIgnoreCase("help")) {
					if (args.length == 1) {
						
						// Handles the acceptance of a duel request
						if (args[0].equalsIgnoreCase("accept")) {
							// If there is a challenge pending for the player
							if (BattleRequests.challenger.containsValue(player.getName())) {
								// Record challenger as a player object
								String challengerName = (String) getKeyFromValue(BattleRequests.challenger, player.getName());
								Player challenger = Bukkit.getPlayer(challengerName);
								// A challenger who has gone offline or into another battle can't be
								// fought; the request stays until it times out.
								if (challenger == null) {
									player.sendMessage(ChatColor.RED + challengerName + " is not online!");
									return true;
								}
								// A challenger already listed in any arena's players is refused.
								for (Arena arena : Arenas.arenas.values()) {
									if (arena.players.contains(challengerName)) {
										player.sendMessage(ChatColor.RED + challengerName + " is already in a battle!");
										return true;
									}
								}
								player.sendMessage(ChatColor.RED + "Challenger: " + challenger.getName());
								
								// The request ends as a timed out one does
								BattleRequests.tasks.get(player.getName()).end();
								
								// Battle players
								BattleEvent battle = new BattleEvent(player, challenger, 120);
								// With delay 0 and period 20 the event runs at once and then every
								// 20 ticks, about one second at normal tick rate; the returned
								// task is handed to the event.
								battle.setTask(Bukkit.getScheduler().runTaskTimer(plugin, battle, 0, 20));
							}
							
							
						} else if (args[0].equalsIgnoreCase("deny")) {
							// If there is a challenge pending for the player
							if (BattleRequests.challenger.containsValue(player.getName())) {
								String challengerName = (String) getKeyFromValue(BattleRequests.challenger, player.getName());
								Player challenger = Bukkit.getPlayer(challengerName);
								
								// The request ends as a timed out one does
								BattleRequests.tasks.get(player.getName()).end();
								
								// A challenger who has gone offline is not told
								if (challenger != null) {
									challenger.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.RED + player.getName() + " denied your battle request!");
								}
								player.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.RED + "You denied the battle request of " + challengerName + "!");
							}
							
						} else if (args[0].equalsIgnoreCase("leave")) {
							// Only an arena whose players list has this name is changed; if none
							// does, nothing happens and no message is sent.
							for (Arena arena : Arenas.arenas.values()) {
								if (arena.players.contains(player.getName())) {
									// Setting seconds to 0 with draw false records a decided
									// result instead of letting the timer run out.
									arena.event.setSeconds(0);
									arena.event.draw = false;
									arena.event.loser = player.getName();
									// Assumes two players: for players ["Alex", "Sam"], if Sam
									// leaves, get(0) is "Alex", which differs from "Sam", so Alex
									// wins; if Alex leaves, get(1) gives Sam.
									if (!arena.players.get(0).equals(player.getName())) {
										arena.event.winner = arena.players.get(0);
									} else {
										arena.event.winner = arena.players.get(1);
									}
								}
							}
							
						} else if (args[0].equalsIgnoreCase("stats")) {
							Gladiator gladiator = new Gladiator(player.getUniqueId());
							player.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + "Wins: " + gladiator.getWins() + ", losses: " + gladiator.getLosses());
							
						} else {
							// getOfflinePlayer looks up the exact name, so the isOnline check
							// means getPlayer below finds an online player.
							if (Bukkit.getOfflinePlayer(args[0]).isOnline()) {
								// The challenged set holds names with a request already pending,
								// so one player can't be sent a second one.
								if (!BattleRequests.challenged.contains(args[0])) {
									Player challengedPlayer = Bukkit.getPlayer(args[0]);
									Gladiator challenged = new Gladiator(challengedPlayer.getUniqueId());
									if (!player.getName().equalsIgnoreCase(challengedPlayer.getName())) {
										challenged.sendRequest(player);
									} else {
										// The name is added to challengedSelf before health drops
										// to 0, so it is already recorded when the player dies.
										BattleRequests.challengedSelf.add(player.getName());
										player.setHealth(0);
									}
								} else {
									player.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.RED + args[0] + " already has a pending challenge request!");
								}
							} else {
								player.sendMessage(ChatColor.RED + args[0] +  " is not online!");
							}
						}
					}
				} else {
					player.sendMessage(ChatColor.DARK_PURPLE + "========================================");
					player.sendMessage(ChatColor.BLUE + "Gladiators v" + plugin.getDescription().getVersion() + " by Brannoc");
					player.sendMessage("");
					player.sendMessage(ChatColor.BLUE + "/battle <player>  " + ChatColor.BLUE + "Send a player a request to battle");
					player.sendMessage(ChatColor.BLUE + "/battle accept  " + ChatColor.BLUE + "Accept a pending battle request");
					player.sendMessage(ChatColor.BLUE + "/battle deny  " + ChatColor.BLUE + "Denies a pending battle request");
					player.sendMessage(ChatColor.BLUE + "/battle stats  " + ChatColor.BLUE + "Shows your stats");
					player.sendMessage(ChatColor.DARK_PURPLE + "========================================");
				}
			}
		}
		// Always true, so Bukkit never prints the command's usage string.
		return true;
	}
	
	/**
	 * Linear scan of the keys returning the first whose value equals the given one, or null if
	 * none; for {"Alex" -> "Sam"} and "Sam" it returns "Alex". With several matches the one
	 * returned follows HashMap iteration order.
	 */
	public static Object getKeyFromValue(HashMap hm, Object value) {
	    for (Object o : hm.keySet()) {
	      if (hm.get(o).equals(value)) {
	        return o;
	      }
	    }
	    return null;
	}
	
}
