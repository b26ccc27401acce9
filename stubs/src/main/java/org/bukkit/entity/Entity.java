// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** A mob in the world; it takes no messages and holds no permissions. */
public class Entity implements CommandSender {
    private final EntityType type;
    private final UUID uniqueId;
    private Location location;
    private String customName;
    private int number;

    public Entity(EntityType type, UUID uniqueId, Location location) {
        this.type = type;
        this.uniqueId = uniqueId;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location;
    }

    /** Server side: moves the entity with no event. */
    public void setLocation(Location location) {
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void setCustomName(String name) {
        customName = name;
    }

    @Override
    public String getName() {
        String typeName = type.name();
        return customName != null ? customName : typeName.charAt(0) + typeName.substring(1).toLowerCase();
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public boolean hasPermission(String name) {
        return false;
    }

    /** Server side: the number the console knows the entity by. */
    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return type + " #" + number;
    }
}
