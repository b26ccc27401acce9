// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit.inventory;

/** Slots holding copies of the stacks put in. */
public class Inventory {
    private static final int MAX_STACK = 64;
    private final ItemStack[] slots;
    final String title;

    public Inventory(int size, String title) {
        slots = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item == null ? null : item.clone();
    }

    /** Tops up similar stacks first, then fills empty slots; what does not fit is dropped. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (slots[i] != null && slots[i].isSimilar(item)) {
                    int added = Math.min(left, MAX_STACK - slots[i].getAmount());
                    slots[i].setAmount(slots[i].getAmount() + added);
                    left -= added;
                }
            }
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (slots[i] == null) {
                    slots[i] = item.clone();
                    slots[i].setAmount(Math.min(left, MAX_STACK));
                    left -= slots[i].getAmount();
                }
            }
        }
    }

    /** True when the stacks similar to item hold amount or more in all. */
    public boolean containsAtLeast(ItemStack item, int amount) {
        for (ItemStack slot : slots) {
            if (item.isSimilar(slot)) {
                amount -= slot.getAmount();
            }
        }
        return amount <= 0;
    }

    /** Takes each item's amount from the similar stacks, first slot first; empty slots are cleared. */
    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (item.isSimilar(slots[i])) {
                    int taken = Math.min(left, slots[i].getAmount());
                    slots[i].setAmount(slots[i].getAmount() - taken);
                    left -= taken;
                    if (slots[i].getAmount() == 0) {
                        slots[i] = null;
                    }
                }
            }
        }
    }
}
