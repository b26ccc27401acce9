/*
 * Handles clicks in the quest GUI: closing it, trading three End key parts for a full End key, and
 * spending that key to unlock End access. Clicked items are recognised by equality with the stacks
 * built by ItemStackHandler. The unlock sets the per-player end flag that EndEnter reads.
 */
package me.bartek.bquests.events;

import java.util.Objects;

import me.bartek.bquests.BQuests;
import me.bartek.bquests.items.ItemStackHandler;

import org.bukkit.ChatColor;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryClick implements Listener {
    private final BQuests instance;
    public InventoryClick(BQuests instance) {
        this.instance = instance;
    }

    /**
     * Source of the reference stacks; ItemStack equality compares amount and metadata, so a
     * clicked item must match these exactly.
     */
    private ItemStackHandler itemStackHandler = new ItemStackHandler();

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        HumanEntity player = e.getWhoClicked();
        ItemStack current = e.getCurrentItem();
        String prefix = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(instance.getConfig().getString("messages.plugin-prefix")));
        String error = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(instance.getConfig().getString("messages.error-prefix")));
        String success = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(instance.getConfig().getString("messages.success-prefix")));

        // The view is matched by title, ignoring case; every click in it is cancelled so nothing
        // can be taken out of the GUI.
        if (e.getView().getTitle().equalsIgnoreCase(ChatColor.GREEN + "BQuests GUI")) {
            e.setCancelled(true);
            if (current != null) {
                if (current.equals(itemStackHandler.getLeave())) {
                    player.closeInventory();
                } else if (current.equals(itemStackHandler.getKeyBuy())) {
                    // One of each of the three parts must be present before anything is removed,
                    // so a partial set costs the player nothing.
                    if(player.getInventory().containsAtLeast(itemStackHandler.getFirstKey(), 1) && player.getInventory().containsAtLeast(itemStackHandler.getSecondKey(), 1) && player.getInventory().containsAtLeast(itemStackHandler.getThirdKey(), 1)) {
                        // removeItem(ItemStack) takes one of each part, whatever the stack sizes.
                        player.getInventory().removeItem(itemStackHandler.getFirstKey());
                        player.getInventory().removeItem(itemStackHandler.getSecondKey());
                        player.getInventory().removeItem(itemStackHandler.getThirdKey());
                        player.getInventory().addItem(itemStackHandler.getKey());
                        player.sendMessage(prefix + ChatColor.AQUA + "Gratulacje! Otrzymales klucz Endu!");
                    } else {
                        player.sendMessage(error + ChatColor.RED + "Musisz posiadac 3 czesci klucza Endu w ekwipunku, aby dostać klucz Endu.");
                    }
                } else if (current.equals(itemStackHandler.getContent())) {
                    // The key is removed only when one is held; on success the GUI is closed
                    // before the confirmation is sent.
                    if(!player.getInventory().containsAtLeast(itemStackHandler.getKey(), 1)) {
                        player.sendMessage(error + ChatColor.RED + "Musisz miec klucz, aby odblokowac dostep do Endu.");
                    } else {
                        player.getInventory().removeItem(itemStackHandler.getKey());
                        // This is the flag EndEnter checks; the config is not saved here, so it
                        // reaches disk on a later save, such as the one in PlayerJoin.
                        instance.getConfig().set("data." + player.getUniqueId() + ".end", true);
                        player.closeInventory();

                        player.sendMessage(success + ChatColor.GREEN + "Dostep do Endu odblokowany!");
                    }
                }
            }
        }
    }
}
