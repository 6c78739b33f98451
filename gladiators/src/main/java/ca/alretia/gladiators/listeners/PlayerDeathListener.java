/*
 * Replaces the death message for a player named in BattleRequests.challengedSelf, then removes the
 * name so that only one death gets the custom message.
 */
package ca.alretia.gladiators.listeners;

import ca.alretia.gladiators.handlers.BattleRequests;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        Player killed = e.getEntity();

        // Entries are matched by player name, not UUID.
        if (BattleRequests.challengedSelf.contains(killed.getName())) {
            e.setDeathMessage(ChatColor.WHITE + killed.getName() + " challenged themself to a duel");
            BattleRequests.challengedSelf.remove(killed.getName());

        }

    }

}
