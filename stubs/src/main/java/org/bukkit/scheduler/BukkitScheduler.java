// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on the server's ticks; a delay under one tick means the next tick. */
public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(task, currentTick + Math.max(1, delay), 0));
    }

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, currentTick + Math.max(1, delay), Math.max(1, period)));
        return ++lastId;
    }

    /** Server side: one tick passes and the tasks due run. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.due <= currentTick) {
                if (task.period == 0) {
                    tasks.remove(task);
                } else {
                    task.due += task.period;
                }
                task.runnable.run();
            }
        }
    }

    private static final class Task {
        private final Runnable runnable;
        private long due;
        private final long period;

        private Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }
}
