/*
 * Cancels end-portal teleports for players whose per-player end flag in the config is not true,
 * sends an error and moves them off the portal. The flag is set to true by the GUI click handler
 * once the End key is spent.
 */
package me.bartek.bquests.events;

import java.util.Objects;

import me.bartek.bquests.BQuests;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class EndEnter implements Listener {
    private final BQuests instance;
    public EndEnter(BQuests instance) {
        this.instance = instance;
    }

    @EventHandler
    public void onEndEnter(PlayerTeleportEvent e) {
        Player player = e.getPlayer();
        PlayerTeleportEvent.TeleportCause cause = PlayerTeleportEvent.TeleportCause.END_PORTAL;
        String error = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(instance.getConfig().getString("messages.error-prefix")));

        if(e.getCause().equals(cause)) {
            if (!instance.getConfig().getBoolean("data." + player.getUniqueId() + ".end")) {
                e.setCancelled(true);
                player.sendMessage(error + ChatColor.RED + "Musisz ukonczyc zadanie, aby dostac sie do endu! Po wiecej informacji zapraszam na discorda.");
                // Moves the player 3 blocks along X and 3 up so they are not left standing in the
                // portal; the PLUGIN cause keeps this teleport from matching the END_PORTAL check
                // above.
                player.teleport(new Location(player.getWorld(), player.getLocation().getX() + 3, player.getLocation().getY() + 3, player.getLocation().getZ()), PlayerTeleportEvent.TeleportCause.PLUGIN);
            }
        }
    }
}
