// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit;

public enum Material {
    AIR, VOID_AIR, STONE, BEDROCK, NETHERRACK, DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE,
    IRON_NUGGET, GOLD_NUGGET, GREEN_DYE, GRAY_STAINED_GLASS_PANE, OAK_DOOR;

    public boolean isAir() {
        return this == AIR || this == VOID_AIR;
    }
}
