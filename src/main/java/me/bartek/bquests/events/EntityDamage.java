/*
 * Makes the specially named villager take no damage by cancelling every damage event aimed at it.
 */
package me.bartek.bquests.events;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class EntityDamage implements Listener {
    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        Entity entity = e.getEntity();
        if(entity.getType().equals(EntityType.VILLAGER)) {
            // The name comparison includes the gold colour code, the same check
            // PlayerInteractEntity uses.
            if(entity.getName().equals(ChatColor.GOLD + "Wielki Medrcca")) {
                e.setCancelled(true);
            }
        }
    }
}
