/*
 * Times out a pending battle request. The constructor records the request in the static
 * collections of BattleRequests, and each run call counts down both its own field and the matching
 * timeout entry. When the count is spent, end() removes the entries and cancels the task, and both
 * players are told.
 */
package ca.alretia.gladiators.events;

import ca.alretia.gladiators.handlers.BattleRequests;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class ChallengeEvent implements Runnable {

    private BukkitTask task;

    private Player challenged;
    private Player challenger;

    private int seconds;

    public void setTask(BukkitTask bukkitTask) {
        task = bukkitTask;
    }

    public BukkitTask getTask() {
        return task;
    }

    public ChallengeEvent(Player mChallenged, Player mChallenger, int requestDuration) {
        this.challenged = mChallenged;
        this.challenger = mChallenger;

        this.seconds = requestDuration;

        BattleRequests.challenged.add(challenged.getName());
        BattleRequests.challenger.put(challenger.getName(), challenged.getName());
        BattleRequests.timeout.put(challenger.getName(), seconds);
        BattleRequests.tasks.put(challenged.getName(), this);
    }

    @Override
    public void run() {
        if (seconds > 0) {
            // Keeps the shared timeout in step with seconds: with requestDuration 30 the entry
            // falls from 30 to 0 over thirty calls, and the thirty-first call expires the request.
            BattleRequests.timeout.put(challenger.getName(), BattleRequests.timeout.get(challenger.getName()) - 1);

            seconds--;
        } else {
            end();

            this.challenger.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "]" + ChatColor.RED + challenged.getName() + " did not accept the battle request in time!");
            this.challenged.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_PURPLE + "Gladiators" + ChatColor.BLUE + "]" + ChatColor.RED + "The battle request of " + challenger.getName() + " has timed out!");
        }
    }

    /**
     * Ends the request: its entries leave BattleRequests and the timer stops.
     */
    public void end() {
        // Removal goes by player name, so it matches the entries the constructor added; task must
        // already be set, or the cancel below fails.
        BattleRequests.challenged.remove(challenged.getName());
        BattleRequests.challenger.remove(challenger.getName());
        BattleRequests.timeout.remove(challenger.getName());

        task.cancel();
    }

}
