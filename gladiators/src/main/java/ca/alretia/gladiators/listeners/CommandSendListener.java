/*
 * Blocks chat commands from any player listed in an arena, letting through only commands whose
 * text contains "battle leave".
 */
package ca.alretia.gladiators.listeners;

import ca.alretia.gladiators.handlers.Arenas;
import ca.alretia.gladiators.managers.Arena;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandSendListener implements Listener {

    @EventHandler
    public void onSendCommand(PlayerCommandPreprocessEvent e) {
        Player player = e.getPlayer();
        for (Arena arena : Arenas.arenas.values()) {
            if (arena.players.contains(player.getName())) {
                // The test is a lowercase substring match on the whole message, so "/Battle Leave"
                // passes, and so does any command that contains that phrase.
                if (!e.getMessage().toLowerCase().contains("battle leave")) {
                    player.sendMessage(ChatColor.RED + "You cannot use " + e.getMessage() + " while in battle!");
                    e.setCancelled(true);

                }
            }
        }
    }

}
