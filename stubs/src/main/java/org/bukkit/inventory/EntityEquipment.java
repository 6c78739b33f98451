// Stand-in for the Bukkit API (stubs/): only the members that Gladiators and the stand-in console use.
package org.bukkit.inventory;

/** The armour slots of a player's inventory. */
public class EntityEquipment {
    private final PlayerInventory inventory;

    public EntityEquipment(PlayerInventory inventory) {
        this.inventory = inventory;
    }

    public void setHelmet(ItemStack item) {
        inventory.setItem(39, item);
    }

    public void setChestplate(ItemStack item) {
        inventory.setItem(38, item);
    }

    public void setLeggings(ItemStack item) {
        inventory.setItem(37, item);
    }

    public void setBoots(ItemStack item) {
        inventory.setItem(36, item);
    }
}
