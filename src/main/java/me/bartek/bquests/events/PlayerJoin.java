/*
 * Sets up per-player config data on join and sends three kinds of delayed chat messages: a yes/no
 * prompt for newly detected players, a list of reported players for admins, and any message stored
 * for this player. Each delayed part runs 100 ticks later as a scheduled task on the main thread.
 * The config is saved and reloaded at the end of the handler and again inside the tasks that
 * change it. Each save writes the whole in-memory config, so flags other listeners set in memory
 * reach disk here too.
 */
package me.bartek.bquests.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.bartek.bquests.BQuests;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

    private final BQuests instance;
    public PlayerJoin(BQuests instance) {
        this.instance = instance;
    }

    public static List<String> problemPlayers = new ArrayList<>();
    /**
     * Written to "problems" to clear the reported players once they have been shown.
     */
    public static List<String> empty = new ArrayList<>();

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        String prefix = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(instance.getConfig().getString("messages.plugin-prefix")));

        // Data is created for first-time players and for anyone with no data section; all three
        // quest flags start false and the current name is stored.
        if(!player.hasPlayedBefore() || !instance.getConfig().contains("data." + player.getUniqueId())) {
            instance.getConfig().set("data." + player.getUniqueId() + ".end", false);
            instance.getConfig().set("data." + player.getUniqueId() + ".y-level", false);
            instance.getConfig().set("data." + player.getUniqueId() + ".diamond-break", false);
            instance.getConfig().set("data." + player.getUniqueId() + ".nickname", player.getName());

            // Delay of 100 ticks, about 5 seconds at 20 ticks per second.
            Bukkit.getServer().getScheduler().runTaskLater(instance, new Runnable() {
                @Override
                public void run() {
                    player.sendMessage(prefix + ChatColor.AQUA + "Zostales wykryty jako nowy gracz. Czy grales wczesniej na serwerze? Wybierz jedna z opcji ponizej:");
                    ComponentBuilder message = new ComponentBuilder();
                    message.append(prefix + ChatColor.AQUA + "» ");
                    message.append(ChatColor.GREEN + "[TAK]");
                    // Clicking [TAK] runs "/bqs problem" and clicking [NIE] runs "/bqs noproblem".
                    message.event(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/bqs problem"));
                    message.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText("§aKliknij, aby potwierdzic ze grales wczesniej na serwerze.")));
                    message.append(ChatColor.AQUA + " lub ");
                    // append carries the previous part's formatting over, events included, so
                    // these replace the [TAK] click and hover on the " lub " text.
                    message.event(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, null));
                    message.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText("")));
                    message.append(ChatColor.RED + "[NIE]");
                    message.event(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/bqs noproblem"));
                    message.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText("§cKliknij, aby potwierdzic ze nie grales wczesniej na serwerze.")));
                    player.spigot().sendMessage(message.create());
                }
            }, 100);
        }

        if(player.hasPermission("bquests.admin")) {
            // Only admins are told, and only when the "problems" list is non-empty; the task
            // clears the list after showing it, so a single admin join uses it up.
            if(instance.getConfig().getStringList("problems").size() != 0) {
                Bukkit.getServer().getScheduler().runTaskLater(instance, new Runnable() {
                    @Override
                    public void run() {
                        player.sendMessage(prefix + ChatColor.AQUA + "Wykryto graczy z problemem zresetowania danych!");
                        player.sendMessage(prefix + ChatColor.AQUA + "Lista graczy: ");

                        for(String str : instance.getConfig().getStringList("problems")) {
                            player.sendMessage(prefix + ChatColor.AQUA + "- " + ChatColor.DARK_AQUA + str);
                        }

                        // The empty list clears the reports; saveConfig then reloadConfig writes
                        // it to disk and reads the file back.
                        instance.getConfig().set("problems", empty);
                        instance.saveConfig();
                        instance.reloadConfig();
                    }
                }, 100);
            }
        }

        if(instance.getConfig().get("data." + player.getUniqueId() + ".message") != null) {
            String msg = instance.getConfig().getString("data." + player.getUniqueId() + ".message");
            // The stored value is the message text and the sender's name joined by this separator,
            // so "hi&!@#-/Steve" gives ["hi", "Steve"]; none of its characters is special in a
            // regex, so split matches it literally.
            String[] msgList = msg.split("&!@#-/");
            Bukkit.getServer().getScheduler().runTaskLater(instance, new Runnable() {
                @Override
                public void run() {
                    player.sendMessage(prefix + ChatColor.AQUA + "Dostales wiadomosc od: " + ChatColor.DARK_AQUA + msgList[1]);
                    player.sendMessage(prefix + ChatColor.WHITE + "» " + ChatColor.AQUA + msgList[0]);
                    // Cleared after delivery, so each stored message is shown only once.
                    instance.getConfig().set("data." + player.getUniqueId() + ".message", null);
                    instance.saveConfig();
                    instance.reloadConfig();
                }
            }, 100);
        }

        // Writes the defaults set above, and anything else changed in memory, to disk straight
        // away, before the delayed tasks run.
        instance.saveConfig();
        instance.reloadConfig();
    }
}
