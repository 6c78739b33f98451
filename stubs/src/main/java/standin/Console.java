// Stand-in Minecraft server (stubs/): loads the plug-ins named, then takes console lines from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The host: what players do, told to it line by line (see README.md). Usage:
 * java -jar server.jar PLUGIN.jar... ; plug-in data goes to ./plugins/NAME/.
 */
public class Console {
    public final Server server;
    private final PrintStream out;
    private final Bank bank = new Bank();

    /** A server whose economy is registered, as Vault and an economy plug-in do. */
    public Console(File pluginsFolder, PrintStream out) {
        this.out = out;
        server = new Server(pluginsFolder, out);
        server.getServicesManager().register(Economy.class, bank);
    }

    public static void main(String[] args) throws IOException {
        Console console = new Console(new File("plugins"), System.out);
        for (String plugin : args) {
            try {
                console.server.loadPlugin(new File(plugin));
            } catch (Exception e) {
                System.out.println("Could not load " + plugin + ": " + e);
            }
        }
        console.server.enablePlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && console.run(line)) {
            // each line is done by run
        }
        console.server.disablePlugins();
    }

    /** Carries out one console line; false for "stop". */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "stop":
                    return false;
                case "":
                    break;
                case "join":
                    server.addPlayer(words[1]);
                    break;
                case "quit":
                    server.removePlayer(words[1]);
                    break;
                case "op":
                    player(words[1]).setOp(true);
                    break;
                case "move":
                    Player mover = player(words[1]);
                    // Unlike a real server, a move fires no PlayerMoveEvent, so no listener can
                    // see or cancel it.
                    mover.teleport(new Location(mover.getLocation().getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                    break;
                case "give":
                    player(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), Integer.parseInt(words[3])));
                    break;
                case "hit":
                    Player attacker = player(words[1]);
                    Player victim = player(words[2]);
                    EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(attacker, victim);
                    server.getPluginManager().callEvent(hit);
                    if (!hit.isCancelled()) {
                        // Game mode is not checked here, while a real server does not let a hit
                        // hurt a player in creative mode.
                        victim.damage(Double.parseDouble(words[3]), attacker);
                    }
                    break;
                case "respawn":
                    Player dead = player(words[1]);
                    if (dead.isDead()) {
                        server.getPluginManager().callEvent(new PlayerRespawnEvent(dead));
                        dead.setHealth(20);
                        // The spot is always the world spawn here, while a real server prefers a
                        // set bed or respawn point and lets PlayerRespawnEvent change it.
                        dead.teleport(dead.getLocation().getWorld().getSpawnLocation());
                    }
                    break;
                case "tick":
                    // Time passes only on tick lines here; between them no task runs, while a real
                    // server ticks 20 times a second on its own.
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        server.getScheduler().tick();
                    }
                    break;
                case "show":
                    show(player(words[1]));
                    break;
                case "balance":
                    out.println(words[1] + " has " + bank.getBalance(server.getOfflinePlayer(words[1])));
                    break;
                default:
                    if (words.length < 2 || !words[1].startsWith("/")) {
                        out.println("Unknown console line: " + line);
                    } else {
                        command(player(words[0]), line.trim().substring(words[0].length()).trim());
                    }
            }
        } catch (RuntimeException e) {
            out.println("Cannot do \"" + line.trim() + "\": " + e.getMessage());
        }
        return true;
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** A player types a command: the event first, then, unless it is cancelled, the executor. */
    private void command(Player player, String message) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        String[] words = message.substring(1).split("\\s+");
        PluginCommand command = server.getPluginCommand(words[0]);
        if (command == null) {
            player.sendMessage("Unknown command");
            return;
        }
        try {
            command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            server.printStackTrace(e);
        }
    }

    private void show(Player player) {
        Location at = player.getLocation();
        out.println(player.getName() + " at " + at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ()
                + ", " + player.getGameMode() + ", health " + player.getHealth());
        for (int i = 0; i < player.getInventory().getSize(); i++) {
            ItemStack item = player.getInventory().getItem(i);
            if (item != null) {
                out.println("  slot " + i + ": " + item.getType() + " x" + item.getAmount());
            }
        }
    }

    /** The stand-in economy: a balance for each player, 0 at first. */
    private static class Bank implements Economy {
        private final Map<UUID, Double> balances = new HashMap<>();

        @Override
        public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
            if (amount < 0) {
                return new EconomyResponse(false, "Cannot deposit a negative amount");
            }
            balances.merge(player.getUniqueId(), amount, Double::sum);
            return new EconomyResponse(true, null);
        }

        double getBalance(OfflinePlayer player) {
            return balances.getOrDefault(player.getUniqueId(), 0.0);
        }
    }
}
