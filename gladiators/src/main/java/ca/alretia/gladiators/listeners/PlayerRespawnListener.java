/*
 * On respawn, reloads the saved inventory of a player queued in GiveInventory.give, as
 * PlayerKilledByPlayerListener does for a battle's loser, then removes the name so the inventory
 * is loaded once.
 */
package ca.alretia.gladiators.listeners;

import ca.alretia.gladiators.handlers.GiveInventory;
import ca.alretia.gladiators.handlers.Inventories;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawnListener implements Listener {

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e) {
        Player player = e.getPlayer();
        if (GiveInventory.give.contains(player.getName())) {
            Inventories.load(player);
            GiveInventory.give.remove(player.getName());
        }
    }

}
