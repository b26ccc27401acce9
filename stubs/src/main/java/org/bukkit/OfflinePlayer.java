// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    UUID getUniqueId();

    String getName();

    boolean isOnline();
}
