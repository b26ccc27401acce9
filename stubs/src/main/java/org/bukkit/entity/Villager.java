// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Villager extends Entity {
    private boolean ai = true;
    private boolean collidable = true;
    private boolean silent;

    public Villager(Location location) {
        super(EntityType.VILLAGER, UUID.randomUUID(), location);
    }

    /**
     * The flags only show in toString here; a real server also acts on them.
     */
    public void setAI(boolean ai) {
        this.ai = ai;
    }

    public void setCollidable(boolean collidable) {
        this.collidable = collidable;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    public String toString() {
        return super.toString() + " \"" + getName() + "\"" + (ai ? "" : " no AI") + (collidable ? "" : " not collidable") + (silent ? " silent" : "");
    }
}
