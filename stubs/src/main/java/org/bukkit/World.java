// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;

/**
 * A flat world: STONE from the bottom up to GROUND, air above, void outside the height range. The
 * Nether is 0 to 256 high: a BEDROCK floor at 0, NETHERRACK up to 31, air, then a NETHERRACK and
 * BEDROCK roof from 100 to 127, and air above it.
 */
public class World {
    private static final int GROUND = 63;
    private final String name;
    private final Environment environment;
    private final int minHeight;
    private final int maxHeight;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public enum Environment { NORMAL, NETHER, THE_END }

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
        minHeight = environment == Environment.NETHER ? 0 : -64;
        maxHeight = environment == Environment.NETHER ? 256 : 320;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(generate(y)));
    }

    private Material generate(int y) {
        if (y < minHeight || y >= maxHeight) {
            return Material.VOID_AIR;
        } else if (environment != Environment.NETHER) {
            return y <= GROUND ? Material.STONE : Material.AIR;
        }
        return y == 0 || y >= 123 && y <= 127 ? Material.BEDROCK : y <= 31 || y >= 100 && y < 123 ? Material.NETHERRACK : Material.AIR;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0.5, GROUND + 1, 0.5);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = type == EntityType.VILLAGER ? new Villager(location) : new Entity(type, UUID.randomUUID(), location);
        Bukkit.getServer().spawned(entity);
        return entity;
    }
}
