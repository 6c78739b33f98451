// Stand-in for the Bukkit API (stubs/): only the members that Gladiators and the stand-in console use.
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
