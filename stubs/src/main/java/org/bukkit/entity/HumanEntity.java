// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class HumanEntity extends Entity {
    private final Inventory inventory = new Inventory(36, "Inventory");
    private InventoryView openInventory;

    public HumanEntity(EntityType type, UUID uniqueId, Location location) {
        super(type, uniqueId, location);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The inventory this one has open on top of its own, or null. */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public InventoryView openInventory(Inventory top) {
        openInventory = new InventoryView(top);
        Bukkit.getServer().print(getName() + " opened \"" + openInventory.getTitle() + "\"");
        return openInventory;
    }

    public void closeInventory() {
        if (openInventory != null) {
            Bukkit.getServer().print(getName() + " closed \"" + openInventory.getTitle() + "\"");
            openInventory = null;
        }
    }
}
