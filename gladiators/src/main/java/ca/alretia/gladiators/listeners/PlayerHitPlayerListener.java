package ca.alretia.gladiators.listeners;

import ca.alretia.gladiators.handlers.Arenas;
import ca.alretia.gladiators.managers.Arena;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerHitPlayerListener implements Listener {

    @EventHandler
    public void onPlayerHit(EntityDamageByEntityEvent e) {
        if (e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
            String damager = ((Player) e.getDamager()).getName();
            String damaged = ((Player) e.getEntity()).getName();
            // An arena that holds only one of the two means a fighter and someone outside the
            // battle, so the hit is cancelled.
            for (Arena arena : Arenas.arenas.values()) {
                if (arena.players.contains(damager) != arena.players.contains(damaged)) {
                    e.setCancelled(true);
                }
            }
        }
    }

}
