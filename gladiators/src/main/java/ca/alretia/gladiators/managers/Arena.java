/*
 * Holds one battle between two players under a numeric id. Constructing an arena registers it in
 * Arenas.arenas and records both player names in players. destroy empties that list and
 * unregisters the arena. The listeners find a player's arena by scanning Arenas.arenas for the
 * name.
 */
package ca.alretia.gladiators.managers;

import ca.alretia.gladiators.events.BattleEvent;
import ca.alretia.gladiators.handlers.Arenas;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Arena {

    public int id;
    public Player player1;
    public Player player2;
    public BattleEvent event;

    public ArrayList<String> players = new ArrayList<>();

    public Arena(int arenaId,BattleEvent battle, Player mPlayer1, Player mPlayer2) {
        id = arenaId;
        player1 = mPlayer1;
        player2 = mPlayer2;
        event = battle;
        Arenas.arenas.put(id, this);
        // Broadcasts the id, and later the player list, to every online player.
        Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "" + id);
        players.add(player1.getName());
        players.add(player2.getName());
        Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + players.toString());
    }

    public int getId() {
        return id;
    }

    /**
     * Clearing players stops name matches through any reference to this arena that is still held.
     */
    public void destroy() {
        players.clear();
        Arenas.arenas.remove(getId());
    }

}
