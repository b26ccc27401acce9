// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit;

public enum Statistic {
    /** Counts ticks played, despite its name. */
    PLAY_ONE_MINUTE
}
