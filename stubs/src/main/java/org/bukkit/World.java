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

/** A flat world: STONE from the bottom up to GROUND, air above, void outside the height range. */
public class World {
    private static final int GROUND = 63;
    private static final int MIN_HEIGHT = -64;
    private static final int MAX_HEIGHT = 320;
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getMaxHeight() {
        return MAX_HEIGHT;
    }

    public Block getBlockAt(int x, int y, int z) {
        Material generated = y < MIN_HEIGHT || y >= MAX_HEIGHT ? Material.VOID_AIR : y <= GROUND ? Material.STONE : Material.AIR;
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(generated));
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
