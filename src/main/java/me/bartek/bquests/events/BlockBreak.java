/*
 * Stops players from mining diamond ore until their play time passes a configured number of
 * minutes, and tells them how long they still have to wait. Once a player breaks diamond ore after
 * the threshold, a per-player flag is set and the check is skipped from then on. Settings and
 * per-player flags live in the plugin's config, keyed by the player's UUID.
 */
package me.bartek.bquests.events;

import java.util.Objects;

import me.bartek.bquests.BQuests;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener {
    private final BQuests instance;
    public BlockBreak(BQuests instance) {
        this.instance = instance;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        String prefix = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(instance.getConfig().getString("messages.plugin-prefix")));
        Player player = e.getPlayer();
        Block block = e.getBlock();
        // Minutes to ticks: 20 ticks per second times 60 gives 1200, so diamond-time 30 becomes
        // 36000 ticks, the same unit PLAY_ONE_MINUTE uses.
        long diamond_time = instance.getConfig().getInt("diamond-time") * 1200;
        // A missing flag reads as false, so players with no data are still checked.
        boolean diamond_break = instance.getConfig().getBoolean("data." + player.getUniqueId() + ".diamond-break");

        if((block.getType().equals(Material.DIAMOND_ORE) || block.getType().equals(Material.DEEPSLATE_DIAMOND_ORE)) && !diamond_break) {
            if (player.getStatistic(Statistic.PLAY_ONE_MINUTE) <= diamond_time) {
                e.setCancelled(true);
                // Remaining ticks are split into hours, minutes and seconds; for example 90000
                // ticks is 4500 s, which gives 1 h, 15 min and 0 s.
                long temp = diamond_time - player.getStatistic(Statistic.PLAY_ONE_MINUTE);
                long hours = temp/20/60/60;
                long minutes = (temp/20/60) % 60;
                long seconds = (temp/20) % 60;
                player.sendMessage(prefix + ChatColor.AQUA + "Nie mozesz tego zrobic!");
                // With under one minute left only seconds are shown; otherwise hours and minutes
                // are shown and seconds are dropped.
                if(hours == 0 && minutes == 0) {
                    player.sendMessage(prefix + ChatColor.AQUA + "Brakujacy czas: " + ChatColor.DARK_AQUA + seconds + ChatColor.DARK_AQUA + "sec");
                } else {
                    player.sendMessage(prefix + ChatColor.AQUA + "Brakujacy czas: " + ChatColor.DARK_AQUA + hours + ChatColor.DARK_AQUA + "h " + ChatColor.DARK_AQUA + minutes + ChatColor.DARK_AQUA + "min");
                }
            } else {
                // Set the first time diamond ore is broken after the threshold, so later breaks
                // skip the time check; it is only changed in memory here and reaches disk on a
                // later save.
                instance.getConfig().set("data." + player.getUniqueId() + ".diamond-break", true);
            }
        }
    }
}
