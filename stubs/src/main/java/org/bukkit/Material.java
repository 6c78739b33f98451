// Stand-in for the Bukkit API (stubs/): only the members that Gladiators and the stand-in console use.
package org.bukkit;

public enum Material {
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS, IRON_SWORD,
    DIAMOND, DIAMOND_SWORD, BREAD, APPLE, COBBLESTONE, DIRT, OAK_LOG, TORCH, BOW, ARROW
}
