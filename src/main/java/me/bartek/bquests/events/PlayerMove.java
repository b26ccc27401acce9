/*
 * Keeps players from staying at or below a configured Y level until their play time passes a
 * configured number of minutes. The first move event starts a single repeating task that checks
 * every online player every 2 seconds. A player who is too low and too new is teleported with the
 * Essentials tp command to the first solid block above that level and told the remaining time.
 * Once a player below the level has enough play time, a per-player flag is set and they are not
 * checked again.
 */
package me.bartek.bquests.events;

import java.util.Objects;

import me.bartek.bquests.BQuests;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandException;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMove implements Listener {
    private final BQuests instance;
    // The repeating check covers all online players, so it only needs to be scheduled once
    private boolean taskScheduled = false;
    public PlayerMove(BQuests instance) {
        this.instance = instance;
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        // Every later move event returns here; y-time and y-level are read only once, below, so
        // config changes after the first move do not reach the task.
        if(taskScheduled) {
            return;
        }
        taskScheduled = true;
        String prefix = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(instance.getConfig().getString("messages.plugin-prefix")));
        // Minutes to ticks as in BlockBreak: y-time 60 gives 72000 ticks.
        long y_time = instance.getConfig().getInt("y-time") * 1200;
        int y_level = instance.getConfig().getInt("y-level");

        // Runs on the main thread, starts with no delay and repeats every 40 ticks.
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(instance, new Runnable() {
            @Override
            public void run() {
                for(Player all : Bukkit.getServer().getOnlinePlayers()) {
                    boolean y_level_allowed = instance.getConfig().getBoolean("data." + all.getUniqueId() + ".y-level");
                    if(!y_level_allowed) {
                        if(all.getLocation().getBlockY() <= y_level) {
                            if(all.getStatistic(Statistic.PLAY_ONE_MINUTE) <= y_time) {
                                Location playerLoc = all.getLocation();
                                int x = playerLoc.getBlockX();
                                int z = playerLoc.getBlockZ();
                                boolean nether = all.getWorld().getEnvironment() == World.Environment.NETHER;
                                // This scans down from the world top to just above y-level for the
                                // first non-air block, in the Nether the first one that is not
                                // bedrock and has air above.
                                for(int i = all.getWorld().getMaxHeight() - 1; i > y_level; i--) {

                                    // Air and void air are skipped; in the Nether, bedrock and any
                                    // block without air directly above it are skipped too, so the
                                    // chosen block has open space over it.
                                    if(all.getWorld().getBlockAt(x, i, z).getType() != Material.AIR && all.getWorld().getBlockAt(x, i, z).getType() != Material.VOID_AIR
                                            && !(nether && (all.getWorld().getBlockAt(x, i, z).getType() == Material.BEDROCK || !all.getWorld().getBlockAt(x, i + 1, z).getType().isAir()))) {
                                        try {
                                            // The target is 3 blocks above the found block, and
                                            // the console runs the command, so the player's own
                                            // permissions do not matter. If no block is found
                                            // above y-level, there is no teleport but the time
                                            // message is still sent.
                                            String cmd = "essentials:tp " + all.getName() + " " + x + " " + (i + 3) + " " + z;
                                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
                                        } catch(CommandException ex) {
                                            ex.printStackTrace();
                                        }
                                        break;
                                    }
                                }

                                // Remaining ticks; for example 1500 ticks is 75 s, which shows as
                                // "0h 1min" because minutes is not zero.
                                long temp = y_time - all.getStatistic(Statistic.PLAY_ONE_MINUTE);
                                long hours = temp/20/60/60;
                                long minutes = (temp/20/60) % 60;
                                long seconds = (temp/20) % 60;

                                all.sendMessage(prefix + ChatColor.AQUA + "Nie mozesz tego zrobic!");
                                if(hours == 0 && minutes == 0) {
                                    all.sendMessage(prefix + ChatColor.AQUA + "Brakujacy czas: " + ChatColor.DARK_AQUA + seconds + ChatColor.DARK_AQUA + "sec");
                                } else {
                                    all.sendMessage(prefix + ChatColor.AQUA + "Brakujacy czas: " + ChatColor.DARK_AQUA + hours + ChatColor.DARK_AQUA + "h " + ChatColor.DARK_AQUA + minutes + ChatColor.DARK_AQUA + "min");
                                }
                            } else {
                                // Set only for a player who is below the level and has enough play
                                // time; after that they are skipped, and the flag reaches disk on
                                // a later save.
                                instance.getConfig().set("data." + all.getUniqueId() + ".y-level", true);
                            }
                        }
                    }
                }
            }
        }, 0L, 40L);
    }
}
