// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit.inventory;

/** An inventory open on top of a player's own. */
public class InventoryView {
    private final Inventory top;

    public InventoryView(Inventory top) {
        this.top = top;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public String getTitle() {
        return top.title;
    }
}
