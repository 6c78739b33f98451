package ca.alretia.gladiators.listeners;

import ca.alretia.gladiators.events.BattleEvent;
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
            // Arenas are looked up by ids 1 through the current arena count.
            for (int i=1;i<=Arenas.arenas.size(); i++) {
                // A battle ends only when killer and victim are both listed in the same arena.
                if (Arenas.arenas.get(i).players.contains(killer.getName()) &&
                        Arenas.arenas.get(i).players.contains(killed.getName())) {
                    Arena arena = Arenas.arenas.get(i);

                    // The result goes into BattleEvent's static fields before the arena is
                    // destroyed.
                    BattleEvent.setSeconds(0);
                    BattleEvent.draw = false;
                    BattleEvent.winner = killer.getName();
                    BattleEvent.loser = killed.getName();

                    arena.destroy();

                    // Each Gladiator call re-reads its stats file, so the counts grow from the
                    // stored values.
                    Gladiator glad1 = new Gladiator(killer.getUniqueId());
                    Gladiator glad2 = new Gladiator(killed.getUniqueId());

                    glad1.setWins(glad1.getWins()+1);
                    glad2.setLosses(glad2.getLosses()+1);
                    // Queues the victim to get their stored inventory back when they respawn.
                    GiveInventory.give.add(killed.getName());
                }
            }
        }
    }
}
