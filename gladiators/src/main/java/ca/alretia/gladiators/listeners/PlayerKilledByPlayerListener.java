/*
 * Settles a battle when one arena player kills another. It records the result in the arena's
 * BattleEvent, destroys the arena, adds a win to the killer's stored record and a loss to the
 * victim's, and queues the victim so that PlayerRespawnListener restores their saved inventory.
 */
package ca.alretia.gladiators.listeners;

import ca.alretia.gladiators.handlers.Arenas;
import ca.alretia.gladiators.handlers.GiveInventory;
import ca.alretia.gladiators.managers.Arena;
import ca.alretia.gladiators.managers.Gladiator;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerKilledByPlayerListener implements Listener {

    @EventHandler
    public void onPlayerKill(PlayerDeathEvent e) {
        if (e.getEntity() instanceof Player) {
            final Player killer = e.getEntity().getKiller();
            final Player killed = e.getEntity();
            // deaths not caused by a player have no killer
            if (killer == null) {
                return;
            }
            for (Arena arena : Arenas.arenas.values()) {
                // Both players must be listed in the same arena; a kill across arenas or outside
                // any arena changes nothing.
                if (arena.players.contains(killer.getName()) &&
                        arena.players.contains(killed.getName())) {

                    // The result goes into the arena's BattleEvent before the arena is destroyed.
                    arena.event.setSeconds(0);
                    arena.event.draw = false;
                    arena.event.winner = killer.getName();
                    arena.event.loser = killed.getName();

                    arena.destroy();

                    // Each Gladiator reads and rewrites a user data file, so each increment loads
                    // the file, sets one key and saves it to disk.
                    Gladiator glad1 = new Gladiator(killer.getUniqueId());
                    Gladiator glad2 = new Gladiator(killed.getUniqueId());

                    glad1.setWins(glad1.getWins()+1);
                    glad2.setLosses(glad2.getLosses()+1);
                    GiveInventory.give.add(killed.getName());
                    // The arena has left Arenas.arenas, so the loop over it must stop.
                    break;
                }
            }
        }
    }
}
