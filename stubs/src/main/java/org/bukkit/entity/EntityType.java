// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, VILLAGER
}
