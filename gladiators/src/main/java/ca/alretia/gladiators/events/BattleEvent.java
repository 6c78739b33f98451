/*
 * Runs one timed duel between two players as a repeating task. The constructor prepares both
 * players right away: it stores and clears their inventories through Inventories and claims an
 * Arena. The first run call moves them to the arena spawns and arms them, and later calls count
 * down and warn them. The call after the count reaches zero announces the result, sends both
 * players back, restores inventories, pays a winner through the economy and releases the arena.
 */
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
    /**
     * Handle of the repeating schedule that drives run; it must be set through setTask before the
     * countdown ends, since the final run call cancels it.
     */
    private BukkitTask task;

    private Player player1;
    private Player player2;

    public Gladiator gladiator1;
    public Gladiator gladiator2;

    private Arena arena;

    private int originalSeconds;

    /**
     * Stays false until the first run call has recorded locations, teleported and equipped both
     * players, so that setup happens on that one call only.
     */
    private boolean initDone = false;

    /**
     * Each battle's own result. draw starts true; winner and loser are player names read only
     * when the countdown ends.
     */
    public boolean draw = true;
    public String winner;
    public String loser;

    /**
     * Static, so one slot shared by every battle; it holds the economy response of the most recent
     * reward deposit.
     */
    public static EconomyResponse res;
    /**
     * Where each player stood on the first run call, just before the arena teleport; the end
     * branch teleports them back here.
     */
    private Location player1Previous;
    private Location player2Previous;
    /**
     * Each battle's own countdown.
     */
    private int seconds;

    public void setTask(BukkitTask bukkitTask) {
        task = bukkitTask;
    }

    public BukkitTask getTask() {
        return task;
    }

    /**
     * Replaces the remaining countdown; zero or less makes the next run call end the battle.
     */
    public void setSeconds(int mSeconds) {
        seconds = mSeconds;
    }

    /**
     * Takes both players out of normal play before any teleport: adventure mode, no flying, a data
     * file with defaults for a first-time gladiator, and the current inventory stored to file and
     * cleared by Inventories.save.
     */
    public BattleEvent(Player mPlayer1, Player mPlayer2, int battleDuration) {
        this.player1 = mPlayer1;
        this.player2 = mPlayer2;

        this.gladiator1 = new Gladiator(player1.getUniqueId());
        this.gladiator2 = new Gladiator(player2.getUniqueId());

        player1.setGameMode(GameMode.ADVENTURE);
        player2.setGameMode(GameMode.ADVENTURE);

        player1.setFlying(false);
        player2.setFlying(false);

        if (!gladiator1.getDataFile().exists()) {
            try {
                gladiator1.getDataFile().createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Defaults are written only when the file was just missing, so returning players keep
            // their stored data.
            gladiator1.setDefaults();
        }

        if (!gladiator2.getDataFile().exists()) {
            try {
                gladiator2.getDataFile().createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            gladiator2.setDefaults();
        }

        Inventories.save(player1);
        Inventories.save(player2);

        seconds = battleDuration;
        originalSeconds = battleDuration;

        // The arena id is the lowest free slot in Arenas; generateArenaId gives -1 when all ten
        // ids are taken.
        arena = new Arena(Arenas.generateArenaId(), this, player1, player2);
    }

    @Override
    public void run() {
        // Each call is one countdown step: with battleDuration 3, calls one to three send 3, 2 and
        // 1 seconds remaining, and the fourth call ends the battle.
        if (seconds > 0) {
            if (!initDone) {
                player1Previous = player1.getLocation();
                player2Previous = player2.getLocation();

                // Spawn points are read as whole-number coordinates from this arena's YAML file
                // and placed in the world named world; a missing key reads as 0.
                FileConfiguration config = YamlConfiguration.loadConfiguration(Arenas.getArenaFile(arena.getId()));

                player1.teleport(new Location(Bukkit.getWorld("world"), config.getInt("spawn1.x"), config.getInt("spawn1.y"), config.getInt("spawn1.z")));
                player2.teleport(new Location(Bukkit.getWorld("world"), config.getInt("spawn2.x"), config.getInt("spawn2.y"), config.getInt("spawn2.z")));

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

                initDone = true;
            }
            
            // Warnings fire at exactly 120, 60 and 30, then on every step from 10 down to 1; the
            // number shown is the value before this call's decrement.
            if (seconds == 120) {
                this.player1.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + "2 minutes remaining!");
                this.player2.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + "2 minutes remaining!");
            } else if (seconds == 60) {
                this.player1.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + "1 minute remaining!");
                this.player2.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + "1 minute remaining!");
            } else if (seconds == 30) {
                this.player1.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + "30 seconds remaining!");
                this.player2.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + "30 seconds remaining!");
            } else if (seconds <= 10) {
                this.player1.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + seconds + " seconds remaining!");
                this.player2.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + seconds + " seconds remaining!");
            }

            seconds--;
        } else {
            // draw keeps its initial true unless the public field is changed, so a battle whose
            // result fields are left alone is announced as a draw.
            if (draw) {
                Bukkit.broadcastMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + "The battle between " + player1.getName() + " and " + player2.getName() + " ended in a draw!");
            } else {
                Bukkit.broadcastMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.YELLOW + winner + " has defeated " + loser + " in a duel!");
            }

            player1.teleport(player1Previous);
            player2.teleport(player2Previous);

            player1.setGameMode(GameMode.SURVIVAL);
            player2.setGameMode(GameMode.SURVIVAL);

            // Clearing removes the arena kit before any stored inventory is put back.
            player1.getInventory().clear();
            player2.getInventory().clear();

            // Only the winner, matched by player name, gets the stored inventory back, and in a
            // draw both do; a loser's items stay in their inventory file without being loaded.
            if (player1.getName().equals(winner)) {
                Inventories.load(player1);
            } else if (player2.getName().equals(winner)) {
                Inventories.load(player2);
            } else {
                if (draw) {
                    Inventories.load(player1);
                    Inventories.load(player2);
                }
            }

            // Reward winner with some money
            if (!draw) {
                // The amount comes from reward-win in the plugin config and goes to the winner
                // found by name as an offline player, while the messages below use getPlayer,
                // which finds only an online player.
                res = Gladiators.economy.depositPlayer(Bukkit.getOfflinePlayer(winner), Config.get().getDouble("reward-win"));
                if (res.transactionSuccess()) {
                    Bukkit.getPlayer(winner).sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.GREEN + "You have received $100 for winning the battle!");
                } else {
                    Bukkit.getPlayer(winner).sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "] " + ChatColor.RED + "Transaction failed! " + res.errorMessage);
                }
            }

            // Destroying the arena and cancelling the task stop any further run calls for this
            // battle.
            arena.destroy();
            task.cancel();
        }
    }

}
