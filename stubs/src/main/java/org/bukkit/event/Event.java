// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit.event;

/** Every event here can be cancelled; a cancelled event does not take effect. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
