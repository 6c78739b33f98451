// Stand-in for the Bukkit API (stubs/): only the members that Gladiators and the stand-in console use.
package org.bukkit.inventory;

import java.util.Arrays;

/** 41 slots: 0 to 35 for storage, 36 to 39 the armour (boots to helmet), 40 the off hand. */
public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[41];

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    /** Each item goes into the first empty storage slot; with none left it is lost. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int i = 0; i < 36; i++) {
                if (slots[i] == null) {
                    slots[i] = item;
                    break;
                }
            }
        }
    }

    public void clear() {
        Arrays.fill(slots, null);
    }
}
