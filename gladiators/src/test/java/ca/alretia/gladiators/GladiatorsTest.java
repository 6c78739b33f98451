/*
 * Runs the Gladiators plug-in end to end. Before each test, a new console and server are built
 * over a fresh temporary plugins folder, and the compiled plug-in is loaded from target/classes
 * and enabled. Each test then feeds console lines and checks what was printed or written to disk.
 * All output goes into one byte buffer that run empties first, so each assertion sees only its own
 * call's lines. Battle timings count ticks: the countdown's first run, at 120 seconds, comes on
 * startBattle's single tick, and later runs fall 20 ticks apart.
 */
package ca.alretia.gladiators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/** The plug-in from target/classes on the stand-in server, driven by console lines. */
class GladiatorsTest {
    /**
     * JUnit gives each test its own temporary folder, so arena files, user data and saved
     * inventories never carry over between tests.
     */
    @TempDir
    File plugins;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Console console;

    @BeforeEach
    void start() throws Exception {
        // The server prints everything here, stack traces included, and start never resets the
        // buffer, so the message printed on enabling is still there when the first test reads it.
        console = new Console(plugins, new PrintStream(out, true));
        // The path is relative to the working directory, so the plug-in must be compiled, with its
        // plugin.yml, before the tests run.
        console.server.loadPlugin(new File("target/classes"));
        console.server.enablePlugins();
    }

    private String run(String... lines) {
        // Earlier output is dropped, so the returned text holds only what these lines printed.
        out.reset();
        for (String line : lines) {
            console.run(line);
        }
        return out.toString();
    }

    private String file(String path) throws IOException {
        return Files.readString(new File(plugins, "Gladiators/" + path).toPath());
    }

    private String userdata(String name) throws IOException {
        // Rebuilds the id that OfflinePlayer.getUniqueId derives from a name; it uses the default
        // charset where that uses UTF-8, which gives the same bytes for ASCII names like these.
        return file("userdata/" + UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()) + ".yml");
    }

    /** Arena 1 set up, Alice holding diamonds and Bob bread, and Bob's challenge accepted. */
    private String startBattle() {
        // The spawns are set from 10.7 65 -3.7 and -20.2 70 5 and are stored floored, as 10 65 -4
        // and -21 70 5. Alice then moves to 1 64 1, the spot she later returns to, while Bob stays
        // at the world spawn, 0 64 0.
        return run("join Alice", "join Bob", "op Alice",
                "move Alice 10.7 65 -3.7", "Alice /gladiatorsetup set arena1 spawn1",
                "move Alice -20.2 70 5", "Alice /gladiatorsetup set arena1 spawn2", "move Alice 1 64 1",
                "give Alice DIAMOND 5", "give Bob BREAD 3", "Bob /battle Alice", "Alice /battle accept", "tick 1");
    }

    @Test
    void enablingCreatesTheDataFolders() {
        // Read straight from the buffer without run, so it still holds what enabling printed.
        assertEquals("[console] Gladiators version 1.0 has been enabled!\n", out.toString());
        File data = new File(plugins, "Gladiators");
        assertTrue(new File(data, "userdata/inventories").isDirectory());
        for (int i = 1; i <= 10; i++) {
            assertTrue(new File(data, "arenas/arena" + i + ".yml").isFile());
        }
        // arena1 through arena10 exist and arena11 does not, matching the ten arena ids.
        assertFalse(new File(data, "arenas/arena11.yml").exists());
    }

    @Test
    void setupStoresSpawnBlocksForOpsOnly() throws IOException {
        // Without op, the command prints nothing and leaves the arena file empty.
        assertTrue(run("join Carl", "Carl /gladiatorsetup set arena2 spawn1").isEmpty());
        assertEquals("", file("arenas/arena2.yml"));
        String said = run("op Carl", "move Carl 12.6 64 -3.7", "Carl /gladiatorsetup set arena2 spawn1");
        // 12.6 becomes 12 and -3.7 becomes -4, so coordinates are floored to the block, not
        // rounded toward zero.
        assertTrue(said.contains("[Carl] spawn1 for arena2 has been set to 12 64 -4"));
        assertEquals("spawn1:\n  x: 12\n  y: 64\n  z: -4\n", file("arenas/arena2.yml"));
    }

    @Test
    void battleWithoutArgumentsShowsHelp() {
        String said = run("join Alice", "Alice /battle");
        assertTrue(said.contains("[Alice] Gladiators v1.0 by Brannoc"));
        assertTrue(said.contains("[Alice] /battle stats  Shows your stats"));
    }

    @Test
    void challengeReachesOnlinePlayersOnceAtATime() {
        String said = run("join Alice", "join Bob", "join Carl", "Alice /battle Bob", "Carl /battle Bob", "Carl /battle Zed");
        assertTrue(said.contains("[Bob] [Gladiators] You have been challenged to fight by Alice!"));
        assertTrue(said.contains("[Carl] [Gladiators] Bob already has a pending challenge request!"));
        assertTrue(said.contains("[Carl] Zed is not online!"));
    }

    @Test
    void challengingOneselfKills() {
        assertTrue(run("join Alice", "Alice /battle Alice").contains("[death] Alice challenged themself to a duel"));
        assertTrue(run("show Alice").contains("health 0.0"));
    }

    @Test
    void unansweredChallengeTimesOut() {
        run("join Alice", "join Bob", "Alice /battle Bob");
        // Nothing is printed for 300 ticks; the timeout messages come on the 301st.
        assertEquals("", run("tick 300"));
        String said = run("tick 1");
        assertTrue(said.contains("[Alice] [Gladiators]Bob did not accept the battle request in time!"));
        assertTrue(said.contains("[Bob] [Gladiators]The battle request of Alice has timed out!"));
        assertTrue(run("Alice /battle Bob").contains("You have been challenged"));
    }

    @Test
    void deniedChallengeEnds() {
        String said = run("join Alice", "join Bob", "Alice /battle Bob", "Bob /battle deny");
        assertTrue(said.contains("[Alice] [Gladiators] Bob denied your battle request!"));
        assertTrue(said.contains("[Bob] [Gladiators] You denied the battle request of Alice!"));
        // Once a request is denied, accepting does nothing, and no timeout follows within 400
        // ticks.
        assertEquals("", run("Bob /battle accept", "tick 400"));
        assertTrue(run("Alice /battle Bob").contains("You have been challenged"));
    }

    @Test
    void challengerWhoLeftOrIsFightingIsNotFought() {
        // Alice quits before Bob answers: accepting is refused, but denying still works.
        String said = run("join Alice", "join Bob", "Alice /battle Bob", "quit Alice", "Bob /battle accept", "Bob /battle deny");
        assertTrue(said.contains("[Bob] Alice is not online!"));
        assertTrue(said.contains("[Bob] [Gladiators] You denied the battle request of Alice!"));
        run("join Alice", "join Carl", "give Alice DIAMOND 5", "Alice /battle Carl", "Bob /battle Alice", "Alice /battle accept");
        // Alice has already accepted Bob's challenge, so Carl's acceptance of her earlier
        // challenge is refused.
        assertTrue(run("Carl /battle accept").contains("[Carl] Alice is already in a battle!"));
        run("tick 2401");
        // 2401 ticks end Alice's battle in a draw, which gives back her saved diamonds.
        assertTrue(run("show Alice").contains("slot 0: DIAMOND x5\n"));
    }

    @Test
    void acceptedBattleEndsInADrawWhenTimeRunsOut() {
        assertTrue(startBattle().contains("[Bob] [Gladiators] 2 minutes remaining!"));
        String shown = run("show Alice", "show Bob");
        assertTrue(shown.contains("Alice at world 10.0 65.0 -4.0, ADVENTURE"));
        assertTrue(shown.contains("Bob at world -21.0 70.0 5.0, ADVENTURE"));
        // Only the arena kit remains: the sword in slot 0 and the armour in slots 36 to 39, boots
        // first. The trailing Bob shows that Alice's listing ends there.
        assertTrue(shown.contains("slot 0: IRON_SWORD x1\n  slot 36: IRON_BOOTS x1\n  slot 37: IRON_LEGGINGS x1\n"
                + "  slot 38: IRON_CHESTPLATE x1\n  slot 39: IRON_HELMET x1\nBob"));
        // Tick 1 was the run at 120, so ticks up to 2400 cover the runs at 60, 30 and 10 to 1, the
        // last at tick 1 + 119 × 20 = 2381, but not the ending run at tick 2401.
        String said = run("tick 2399");
        assertTrue(said.contains("[Alice] [Gladiators] 1 minute remaining!"));
        assertTrue(said.contains("[Alice] [Gladiators] 30 seconds remaining!"));
        assertTrue(said.contains("[Bob] [Gladiators] 1 seconds remaining!"));
        assertFalse(said.contains("draw"));
        assertTrue(run("tick 1").contains("[broadcast] [Gladiators] The battle between Alice and Bob ended in a draw!"));
        shown = run("show Alice", "show Bob");
        // Each fighter goes back to where they stood before, Alice to 1 64 1 and Bob to the world
        // spawn, in survival mode with full health and their own items.
        assertTrue(shown.contains("Alice at world 1.0 64.0 1.0, SURVIVAL, health 20.0\n  slot 0: DIAMOND x5\n"));
        assertTrue(shown.contains("Bob at world 0.0 64.0 0.0, SURVIVAL, health 20.0\n  slot 0: BREAD x3\n"));
    }

    @Test
    void killDecidesTheBattle() throws IOException {
        startBattle();
        assertTrue(run("hit Alice Bob 20").contains("[death] Bob was slain by Alice"));
        // The result broadcast, the reward message and the win and loss counts all come within 20
        // ticks of the kill.
        String said = run("tick 20");
        assertTrue(said.contains("[broadcast] [Gladiators] Alice has defeated Bob in a duel!"));
        assertTrue(said.contains("[Alice] [Gladiators] You have received $100 for winning the battle!"));
        assertEquals("Alice has 100.0\n", run("balance Alice"));
        assertEquals("wins: 1\nlosses: 0\n", userdata("Alice"));
        assertEquals("wins: 0\nlosses: 1\n", userdata("Bob"));
        assertTrue(run("show Alice").contains("SURVIVAL, health 20.0\n  slot 0: DIAMOND x5\n"));
        // Bob's bread is checked only after he respawns.
        assertTrue(run("respawn Bob", "show Bob").contains("health 20.0\n  slot 0: BREAD x3\n"));
    }

    @Test
    void statsCountWinsAndLosses() {
        assertTrue(run("join Carl", "Carl /battle stats").contains("[Carl] [Gladiators] Wins: 0, losses: 0"));
        startBattle();
        run("hit Alice Bob 20", "tick 20", "respawn Bob");
        assertTrue(run("Alice /battle stats").contains("[Alice] [Gladiators] Wins: 1, losses: 0"));
        assertTrue(run("Bob /battle stats").contains("[Bob] [Gladiators] Wins: 0, losses: 1"));
    }

    @Test
    void fighterMayOnlyLeaveAndSoLoses() {
        startBattle();
        assertTrue(run("Bob /battle stats").contains("[Bob] You cannot use /battle stats while in battle!"));
        // Leaving counts as a loss: Alice is named the winner and is paid.
        assertTrue(run("Bob /battle leave", "tick 20").contains("[broadcast] [Gladiators] Alice has defeated Bob in a duel!"));
        assertEquals("Alice has 100.0\n", run("balance Alice"));
    }

    @Test
    void acceptedChallengeCannotBeAcceptedAgain() {
        startBattle();
        run("tick 2400");
        // Once the battle has ended, accepting again prints nothing, so the used request is gone.
        assertEquals("", run("Alice /battle accept", "tick 20"));
    }

    @Test
    void battleAfterAKillCanEndInADraw() {
        startBattle();
        run("hit Alice Bob 20", "tick 20", "respawn Bob", "Bob /battle Alice", "Alice /battle accept");
        // The second battle keeps its own result, unaffected by the earlier kill, so it runs out
        // to a draw and both inventories come back.
        assertTrue(run("tick 2401").contains("[broadcast] [Gladiators] The battle between Alice and Bob ended in a draw!"));
        assertTrue(run("show Alice", "show Bob").contains("slot 0: DIAMOND x5\nBob at world 0.0 64.0 0.0, SURVIVAL, health 20.0\n  slot 0: BREAD x3\n"));
    }

    @Test
    void battlesSideBySideEndOnTheirOwn() {
        startBattle();
        // Carl and Dan's battle starts 101 ticks in; 2299 more ticks plus one bring the first
        // battle to its 2401st tick while the second battle is still running.
        run("tick 100", "join Carl", "join Dan", "Carl /battle Dan", "Dan /battle accept", "tick 2299");
        String said = run("tick 1");
        assertTrue(said.contains("The battle between Alice and Bob ended in a draw!"));
        assertFalse(said.contains("Dan"));
        assertTrue(run("Dan /spawn").contains("[Dan] You cannot use /spawn while in battle!"));
        assertTrue(run("hit Carl Dan 20", "tick 20").contains("[broadcast] [Gladiators] Carl has defeated Dan in a duel!"));
    }

    @Test
    void outsidersCannotHitFighters() {
        startBattle();
        // The first two hits are between a fighter and an outsider and are cancelled; only Bob's
        // hit on Alice lands, taking her from 20 to 15.
        run("join Carl", "hit Carl Alice 5", "hit Alice Carl 5", "hit Bob Alice 5");
        assertTrue(run("show Alice").contains("health 15.0"));
        assertTrue(run("show Carl").contains("health 20.0"));
    }
}
