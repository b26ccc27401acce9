/*
 * Opens the quest GUI when a player right-clicks the specially named villager, by running the
 * plugin's "bqs gui" command as that player.
 */
package me.bartek.bquests.events;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandException;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PlayerInteractEntity implements Listener {
    @EventHandler
    public void onVillagerClick(PlayerInteractEntityEvent e) {
        Entity npc = e.getRightClicked();
        Player player = e.getPlayer();

        if(npc.getType().equals(EntityType.VILLAGER)) {
            // The gold colour code is part of the comparison, matching EntityDamage.
            if(npc.getName().equals(ChatColor.GOLD + "Wielki Medrcca")) {
                try {
                    String command = "bqs gui";
                    // The player is the sender, so the command runs with their identity and
                    // permissions; a CommandException from it is only printed.
                    Bukkit.dispatchCommand(player, command);
                } catch(CommandException ex) {
                    ex.printStackTrace();
                }
            }
        }

    }
}
