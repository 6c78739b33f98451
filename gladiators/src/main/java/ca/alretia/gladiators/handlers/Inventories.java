/*
 * Moves a player's inventory to and from their Gladiator inventory file, writing one YAML entry
 * per slot under inv.<slot>.
 */
package ca.alretia.gladiators.handlers;

import ca.alretia.gladiators.managers.Gladiator;

import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Inventories {

    public static void save(Player player) {
        Gladiator glad = new Gladiator(player.getUniqueId());

        if (!glad.getInventoryFile().exists()) {
            try {
                glad.getInventoryFile().createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // An existing file is deleted and recreated, so each save starts empty and no slot
            // from an earlier save survives.
            glad.getInventoryFile().delete();

            try {
                glad.getInventoryFile().createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileConfiguration inv = glad.getInventory();

        for (int i = 0; i < player.getInventory().getSize(); i++) {
            ItemStack item = player.getInventory().getItem(i);

            inv.set("inv." + i, item);
        }

        // The inventory is cleared here, so callers get back a player with nothing in their
        // inventory.
        player.getInventory().clear();

        glad.saveInventory(inv);
    }

    public static void load(Player player) {
        Gladiator glad = new Gladiator(player.getUniqueId());

        // getKeys(true) lists nested keys, and each slot from 0 to 54 whose number appears as text
        // in a key is filled from inv.<slot>. The player's inventory is not cleared first, so
        // BattleEvent clears it before calling.
        for (String key : glad.getInventory().getKeys(true)) {
            for (int i = 0; i <= 54; i++) {
                if (key.contains(String.valueOf(i))) {
                    ItemStack item = glad.getInventory().getItemStack("inv." + i);

                    player.getInventory().setItem(i, item);
                }
            }
        }
    }

}
