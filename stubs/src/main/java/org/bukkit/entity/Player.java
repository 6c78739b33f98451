// Stand-in for the Bukkit API (stubs/): only the members that Gladiators and the stand-in console use.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.PlayerInventory;

/** An online player. Health 0 is death; the killer is the player whose hit killed. */
public class Player extends OfflinePlayer implements CommandSender, Entity {
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private boolean op;
    private Player killer;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print(getName(), message);
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location to) {
        location = to;
        return true;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    /**
     * Does nothing here, while Bukkit sets flight and throws IllegalArgumentException if the
     * player may not fly.
     */
    public void setFlying(boolean flying) {
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public EntityEquipment getEquipment() {
        return new EntityEquipment(inventory);
    }

    public void setOp(boolean value) {
        op = value;
    }

    /**
     * Only op status counts here; Bukkit checks the named permission itself.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public double getHealth() {
        return health;
    }

    public boolean isDead() {
        return health == 0;
    }

    public Player getKiller() {
        return killer;
    }

    public void damage(double amount, Player source) {
        killer = source;
        setHealth(health - amount);
    }

    /** Reaching 0 kills: the inventory is dropped and the death event's message printed. */
    public void setHealth(double value) {
        boolean wasAlive = !isDead();
        // Bukkit throws IllegalArgumentException for health below zero; this stub clamps it to 0.
        health = Math.max(value, 0);
        if (wasAlive && isDead()) {
            PlayerDeathEvent event = new PlayerDeathEvent(this, getName() + (killer == null ? " died" : " was slain by " + killer.getName()));
            Bukkit.getServer().getPluginManager().callEvent(event);
            inventory.clear();
            if (event.getDeathMessage() != null) {
                Bukkit.getServer().print("death", event.getDeathMessage());
            }
        }
    }
}
