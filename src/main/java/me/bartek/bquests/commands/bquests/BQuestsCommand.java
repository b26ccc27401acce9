/*
 * Handles the /bquests command for players. Holders of bquests.admin can toggle per-player unlock
 * flags, receive quest items, spawn a motionless villager, reload settings, inspect a player's
 * unlock status and leave messages for a player. Everyone else can open the menu or report
 * themselves as a returning player. Per-player state lives in the plugin configuration under
 * data.<uuid> with the keys diamond-break, end, y-level and message, and each write here is
 * followed by saveConfig then reloadConfig. The problem subcommand adds to the static
 * PlayerJoin.problemPlayers collection and copies it into the problems config key.
 */
package me.bartek.bquests.commands.bquests;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.bartek.bquests.BQuests;
import me.bartek.bquests.events.PlayerJoin;
import me.bartek.bquests.items.ItemStackHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.Inventory;

/**
 * All dispatch happens inside onCommand on args[0], and the sender's permission decides which
 * group of subcommands can be reached.
 */
public class BQuestsCommand implements CommandExecutor {

    /**
     * Plugin whose configuration is both the settings source (message prefixes, time limits) and
     * the per-player data store.
     */
    private final BQuests instance;

    public BQuestsCommand(BQuests instance) {
        this.instance = instance;
    }

    /**
     * Static, so one handler is shared by every instance of this executor; item and menu stacks
     * are obtained from it per subcommand.
     */
    private final static ItemStackHandler itemStackHandler = new ItemStackHandler();

    /**
     * At most one subcommand runs per call, and nearly every path answers in the sender's chat. An
     * unknown subcommand name or an on/off word that is neither on nor off gets no reply.
     */
    @Override
    public boolean onCommand(final CommandSender sender, Command cmd, String label, String[] args) {
        // Both prefixes are read again on every call, so a reload takes effect at once.
        // requireNonNull throws NullPointerException if either key is absent, before any
        // subcommand runs, and & colour codes are translated into chat colour codes.
        String error = ChatColor.translateAlternateColorCodes('&',
                Objects.requireNonNull(instance.getConfig().getString("messages.error-prefix")));

        String prefix = ChatColor.translateAlternateColorCodes('&',
                Objects.requireNonNull(instance.getConfig().getString("messages.plugin-prefix")));
        // Console and other non-player senders only get the error at the end, since every
        // subcommand needs a player for messages, inventory or location.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // A bare /bquests gets the usage line; otherwise the permission check picks the
            // subcommand group.
            if (args.length != 0) {
                // Admin branch; an args[0] that matches none of these names sends nothing, and gui
                // is offered in both groups.
                if (player.hasPermission("bquests.admin")) {
                    if (args[0].equalsIgnoreCase("diamond")) {
                        // Needs both the mode and a player name; a second argument that is neither
                        // on nor off falls through with no reply.
                        if (args.length >= 3) {
                            if (args[1].equalsIgnoreCase("on")) {
                                try {
                                    // getPlayer looks up online players, so an offline name gets
                                    // the not-found message and no flag is written.
                                    Player target = Bukkit.getPlayer(args[2]);
                                    if (target == null) {
                                        player.sendMessage(prefix + ChatColor.AQUA + "Gracz " + ChatColor.DARK_AQUA + ChatColor.BOLD + args[2] + ChatColor.RESET + ChatColor.AQUA + " nie istnieje lub jest nieaktywny.");
                                    } else {
                                        // The key is built from the UUID, so the flag stays with
                                        // the account across name changes. Saving must come before
                                        // reloading, because reloading first would discard the
                                        // unsaved change.
                                        instance.getConfig().set("data." + target.getUniqueId() + ".diamond-break", true);
                                        instance.saveConfig();
                                        instance.reloadConfig();
                                        player.sendMessage(prefix + ChatColor.AQUA + "Pomyslnie wlaczono mozliwosc kopania diamentow graczowi " + ChatColor.DARK_AQUA + ChatColor.BOLD + target.getName());
                                    }

                                } catch (ArrayIndexOutOfBoundsException ex) {
                                    player.sendMessage(prefix  + ChatColor.AQUA + "Usage: " + ChatColor.DARK_AQUA + "/bquests diamond <on|off> <player>");

                                }
                            } else if (args[1].equalsIgnoreCase("off")) {
                                try {
                                    Player target = Bukkit.getPlayer(args[2]);
                                    if (target == null) {
                                        player.sendMessage(prefix + ChatColor.AQUA + "Gracz " + ChatColor.DARK_AQUA + ChatColor.BOLD + args[2] + ChatColor.RESET + ChatColor.AQUA + " nie istnieje lub jest nieaktywny.");
                                    } else {
                                        instance.getConfig().set("data." + target.getUniqueId() + ".diamond-break", false);
                                        instance.saveConfig();
                                        instance.reloadConfig();
                                        player.sendMessage(prefix + ChatColor.AQUA + "Pomyslnie wylaczono mozliwosc kopania diamentow graczowi " + ChatColor.DARK_AQUA + ChatColor.BOLD + target.getName());
                                    }
                                } catch (ArrayIndexOutOfBoundsException ex) {
                                    player.sendMessage(prefix + ChatColor.AQUA + "Usage: " + ChatColor.DARK_AQUA + "/bquests diamond <on|off> <player>");
                                }
                            }
                        } else {
                            player.sendMessage(prefix + ChatColor.AQUA + "Usage: " + ChatColor.DARK_AQUA + "/bquests diamond <on|off> <player>");
                        }
                    } else if (args[0].equalsIgnoreCase("end")) {
                        if (args.length >= 3) {
                            if (args[1].equalsIgnoreCase("on")) {
                                try {
                                    Player target = Bukkit.getPlayer(args[2]);
                                    if (target == null) {
                                        player.sendMessage(prefix + ChatColor.AQUA + "Gracz " + ChatColor.DARK_AQUA + ChatColor.BOLD + args[2] + ChatColor.RESET + ChatColor.AQUA + " nie istnieje lub jest nieaktywny.");
                                    } else {
                                        // Same pattern as the diamond toggle, writing
                                        // data.<uuid>.end instead.
                                        instance.getConfig().set("data." + target.getUniqueId() + ".end", true);
                                        instance.saveConfig();
                                        instance.reloadConfig();
                                        player.sendMessage(prefix + ChatColor.AQUA + "Pomyslnie wlaczono End graczowi " + ChatColor.DARK_AQUA + ChatColor.BOLD + target.getName());

                                    }
                                } catch (ArrayIndexOutOfBoundsException ex) {
                                    player.sendMessage(prefix + ChatColor.AQUA + "Usage: " + ChatColor.DARK_AQUA + "/bquests end <on|off> <player>");
                                }
                            } else if (args[1].equalsIgnoreCase("off")) {
                                try {
                                    Player target = Bukkit.getPlayer(args[2]);
                                    if (target == null) {
                                        player.sendMessage(prefix + ChatColor.AQUA + "Gracz " + ChatColor.DARK_AQUA + ChatColor.BOLD + args[2] + ChatColor.RESET + ChatColor.AQUA + " nie istnieje lub jest nieaktywny.");
                                    } else {
                                        instance.getConfig().set("data." + target.getUniqueId() + ".end", false);
                                        instance.saveConfig();
                                        instance.reloadConfig();
                                        player.sendMessage(prefix + ChatColor.AQUA + "Pomyslnie wylaczono End graczowi " + ChatColor.DARK_AQUA + ChatColor.BOLD + target.getName());
                                    }
                                } catch (ArrayIndexOutOfBoundsException ex) {
                                    player.sendMessage(prefix + ChatColor.AQUA + "Usage: " + ChatColor.DARK_AQUA + "/bquests end <on|off> <player>");
                                }
                            }
                        } else {
                            player.sendMessage(prefix + ChatColor.AQUA + "Usage: " + ChatColor.DARK_AQUA + "/bquests end <on|off> <player>");
                        }
                    } else if (args[0].equalsIgnoreCase("item")) {
                        // A missing item name makes args[1] throw, and the catch turns that into
                        // the usage line; an unrecognised name gives nothing at all.
                        try {
                            if (args[1].equalsIgnoreCase("key")) {
                                player.getInventory().addItem(itemStackHandler.getKey());

                            } else if (args[1].equalsIgnoreCase("first")) {
                                player.getInventory().addItem(itemStackHandler.getFirstKey());

                            } else if (args[1].equalsIgnoreCase("second")) {
                                player.getInventory().addItem(itemStackHandler.getSecondKey());

                            } else if (args[1].equalsIgnoreCase("third")) {
                                player.getInventory().addItem(itemStackHandler.getThirdKey());

                            } else if (args[1].equalsIgnoreCase("villager")) {
                                // Spawned at the admin's own position. With AI off, collision off
                                // and silent, it stands where it was placed.
                                Villager entity = (Villager) player.getWorld().spawnEntity(player.getLocation(), EntityType.VILLAGER);
                                entity.setCustomName(ChatColor.GOLD + "Wielki Medrcca");
                                entity.setCollidable(false);
                                entity.setAI(false);
                                entity.setSilent(true);
                            }
                        } catch (ArrayIndexOutOfBoundsException ex) {
                            player.sendMessage(prefix + ChatColor.AQUA + "Usage: " + ChatColor.DARK_AQUA + "/bquests item <item>");
                        }
                    } else if (args[0].equalsIgnoreCase("reload")) {
                        // Re-reads config.yml from disk without saving first, so any in-memory
                        // change not yet saved is dropped; the writers in this method save before
                        // they reload.
                        instance.reloadConfig();
                        player.sendMessage(prefix + ChatColor.AQUA + "Pomyslnie przeladowano plik " + ChatColor.DARK_AQUA + ChatColor.BOLD+ "config.yml");
                    } else if (args[0].equalsIgnoreCase("gui")) {
                        // A nine-slot inventory with a null holder, titled BQuests GUI.
                        Inventory gui = Bukkit.createInventory(null, 9, ChatColor.GREEN + "BQuests GUI");
                        // Every slot gets the filler item first, then slots 0, 4 and 8 are
                        // overwritten; doing it the other way round would cover the three buttons
                        // with filler.
                        for (int i = 0; i < 9; i++) {
                            gui.setItem(i, itemStackHandler.getEmpty());
                        }
                        gui.setItem(0, itemStackHandler.getKeyBuy());
                        gui.setItem(4, itemStackHandler.getContent());
                        gui.setItem(8, itemStackHandler.getLeave());
                        player.openInventory(gui);
                    } else if (args[0].equalsIgnoreCase("ylevel")) {
                        if (args.length >= 3) {
                            if (args[1].equalsIgnoreCase("on")) {
                                try {
                                    Player target = Bukkit.getPlayer(args[2]);
                                    if (target == null) {
                                        player.sendMessage(prefix + ChatColor.AQUA + "Gracz " + ChatColor.DARK_AQUA + ChatColor.BOLD + args[2] + ChatColor.RESET + ChatColor.AQUA + " nie istnieje lub jest nieaktywny.");
                                    } else {
                                        // Same save-then-reload pattern as the other toggles,
                                        // writing data.<uuid>.y-level.
                                        instance.getConfig().set("data." + target.getUniqueId() + ".y-level", true);
                                        instance.saveConfig();
                                        instance.reloadConfig();
                                        player.sendMessage(prefix + ChatColor.AQUA + "Pomyslnie wlaczono mozliwosc przechodzenia poziomu Y graczowi " + ChatColor.DARK_AQUA + ChatColor.BOLD + target.getName());

                                    }
                                } catch (ArrayIndexOutOfBoundsException ex) {
                                    player.sendMessage(prefix + ChatColor.AQUA + "Usage: " + ChatColor.DARK_AQUA + "/bquests ylevel <on|off> <player>");
                                }
                            } else if (args[1].equalsIgnoreCase("off")) {
                                try {
                                    Player target = Bukkit.getPlayer(args[2]);
                                    if (target == null) {
                                        player.sendMessage(prefix + ChatColor.AQUA + "Gracz " + ChatColor.DARK_AQUA + ChatColor.BOLD + args[2] + ChatColor.RESET + ChatColor.AQUA + " nie istnieje lub jest nieaktywny.");
                                    } else {
                                        instance.getConfig().set("data." + target.getUniqueId() + ".y-level", false);
                                        instance.saveConfig();
                                        instance.reloadConfig();
                                        player.sendMessage(prefix + ChatColor.AQUA + "Pomyslnie wylaczono mozliwosc przechodzenia poziomu Y graczowi " + ChatColor.DARK_AQUA + ChatColor.BOLD + target.getName());
                                    }
                                } catch (ArrayIndexOutOfBoundsException ex) {
                                    player.sendMessage(prefix + ChatColor.AQUA + "Usage: " + ChatColor.DARK_AQUA + "/bquests ylevel <on|off> <player>");
                                }
                            }
                        } else {
                            player.sendMessage(prefix + ChatColor.AQUA + "Usage: " + ChatColor.DARK_AQUA + "/bquests ylevel <on|off> <player>");
                        }
                    } else if (args[0].equalsIgnoreCase("info")) {
                        // Three or more arguments give usage. With exactly one argument there is
                        // no name, so args[1] throws and the catch below sends usage.
                        if (args.length > 2) {
                            player.sendMessage(prefix + ChatColor.AQUA + "Usage: " + ChatColor.DARK_AQUA + "/bquests info <player>");
                        } else {
                            try {
                                Player target = Bukkit.getPlayer(args[1]);
                                if (target == null) {
                                    player.sendMessage(prefix + ChatColor.AQUA + "Gracz " + ChatColor.DARK_AQUA + ChatColor.BOLD + args[1] + ChatColor.RESET + ChatColor.AQUA + " nie istnieje lub jest nieaktywny.");
                                } else {
                                    // getBoolean yields false for a missing key, so a player never
                                    // toggled is shown as lacking access.
                                    boolean end = instance.getConfig().getBoolean("data." + target.getUniqueId() + ".end");
                                    boolean y_level = instance.getConfig().getBoolean("data." + target.getUniqueId() + ".y-level");
                                    boolean diamond = instance.getConfig().getBoolean("data." + target.getUniqueId() + ".diamond-break");

                                    // config times are in minutes; 1200 ticks per minute
                                    long diamond_time = instance.getConfig().getInt("diamond-time") * 1200;
                                    long y_time = instance.getConfig().getInt("y-time") * 1200;

                                    // The PLAY_ONE_MINUTE statistic counts ticks played, so the
                                    // difference is ticks still needed, and dividing by 20 gives
                                    // seconds. Example: y-time 60 gives 72000 ticks; after 36000
                                    // ticks played, 36000 remain, which is 1800 s, shown as 0h
                                    // 30min 0sec. Once playtime passes the limit the remainder is
                                    // negative, and Java division truncates toward zero, so the
                                    // parts come out zero or negative.
                                    long y_temp = y_time - target.getStatistic(Statistic.PLAY_ONE_MINUTE);
                                    long y_hours = ((y_temp / 20) / 60) / 60;
                                    long y_minutes = ((y_temp / 20) / 60) % 60;
                                    long y_seconds = (y_temp / 20) % 60;

                                    // Same countdown for diamond-time. Example: diamond-time 90 is
                                    // 108000 ticks; with 100000 ticks played, 8000 remain, which
                                    // is 400 s, shown as 0h 6min 40sec.
                                    long diamond_temp = diamond_time - target.getStatistic(Statistic.PLAY_ONE_MINUTE);
                                    long d_hours = ((diamond_temp / 20) / 60) / 60;
                                    long d_minutes = ((diamond_temp / 20) / 60) % 60;
                                    long d_seconds = (diamond_temp / 20) % 60;

                                    player.sendMessage("");
                                    player.sendMessage(prefix + ChatColor.AQUA + "Informacje gracza " + ChatColor.DARK_AQUA + target.getName() + ": ");

                                    // The End line never shows a countdown; the Y-level and
                                    // diamond lines append the remaining time only while their
                                    // flag is false.
                                    if (end) {
                                        player.sendMessage(prefix + ChatColor.AQUA + "Dostep do Endu: " + ChatColor.GREEN + ChatColor.BOLD + "posiada");
                                    } else {
                                        player.sendMessage(prefix + ChatColor.AQUA + "Dostep do Endu: " + ChatColor.RED + ChatColor.BOLD + "nie posiada");
                                    }

                                    if (y_level) {
                                        player.sendMessage(prefix + ChatColor.AQUA + "Dostep do poziomu Y: " + ChatColor.GREEN + ChatColor.BOLD + "posiada");
                                    } else {
                                        player.sendMessage(prefix + ChatColor.AQUA + "Dostep do poziomu Y: " + ChatColor.RED + ChatColor.BOLD + "nie posiada " + ChatColor.AQUA + "(" + y_hours + "h " + y_minutes + "min " + y_seconds + "sec)");
                                    }

                                    if (diamond) {
                                        player.sendMessage(prefix + ChatColor.AQUA + "Dostep do diamentow: " + ChatColor.GREEN + ChatColor.BOLD + "posiada");
                                    } else {
                                        player.sendMessage(prefix + ChatColor.AQUA + "Dostep do diamentow: " + ChatColor.RED + ChatColor.BOLD + "nie posiada " + ChatColor.AQUA + "(" + d_hours + "h " + d_minutes + "min " + d_seconds + "sec)");
                                    }

                                    // Reads the target's live permission, not a stored value.
                                    if (target.hasPermission("bquests.admin")) {
                                        player.sendMessage(prefix + ChatColor.AQUA + "Uprawnienia administratora: " + ChatColor.GREEN + ChatColor.BOLD + "posiada");
                                    } else {
                                        player.sendMessage(prefix + ChatColor.AQUA + "Uprawnienia administratora: " + ChatColor.RED + ChatColor.BOLD + "nie posiada");
                                    }


                                }
                            } catch (ArrayIndexOutOfBoundsException ex) {
                                player.sendMessage(prefix + ChatColor.AQUA + "Usage: " + ChatColor.DARK_AQUA + "/bquests info <player>");
                            }
                        }
                    } else if (args[0].equalsIgnoreCase("message")) {

                        // One argument gives usage. Two arguments pass this check, but args[2]
                        // then throws and the catch sends usage, so a message needs at least one
                        // word.
                        if (args.length < 2) {
                            player.sendMessage(prefix + ChatColor.AQUA + "Usage: " + ChatColor.DARK_AQUA + "/bquests message <player> <message>");
                        } else {
                            try {
                                Player target = Bukkit.getPlayer(args[1]);
                                if (target == null) {
                                    // A name that is not online is resolved to an account through
                                    // the name-based lookup, so the message can be stored under
                                    // that account's UUID.
                                    @SuppressWarnings("deprecation") OfflinePlayer offlineTarget = Bukkit.getOfflinePlayer(args[1]);
                                    // Joins args[2] onward with single spaces; /bquests message
                                    // <name> see you later stores the text see you later.
                                    StringBuilder sb = new StringBuilder(args[2]);
                                    for (int i = 3; i < args.length; i++) {
                                        sb.append(' ').append(args[i]);
                                    }
                                    // stored as "<message>&!@#-/<sender name>"
                                    String split = "&!@#-/" + player.getName();
                                    String message = sb.toString();
                                    message = message + split;
                                    // Each player has one message slot, so a newer message
                                    // replaces an older one still stored.
                                    instance.getConfig().set("data." + offlineTarget.getUniqueId() + ".message", message);
                                    player.sendMessage(prefix + ChatColor.AQUA + "Wyslano wiadomosc graczowi " + ChatColor.DARK_AQUA + offlineTarget.getName());
                                    instance.saveConfig();
                                    instance.reloadConfig();
                                } else {
                                    StringBuilder sb = new StringBuilder(args[2]);
                                    for (int i = 3; i < args.length; i++) {
                                        sb.append(' ').append(args[i]);
                                    }
                                    String split = "&!@#-/" + player.getName();
                                    String message = sb.toString();
                                    message = message + split;
                                    instance.getConfig().set("data." + target.getUniqueId() + ".message", message);
                                    player.sendMessage(prefix + ChatColor.AQUA + "Wyslano wiadomosc graczowi " + ChatColor.DARK_AQUA + target.getName());
                                    instance.saveConfig();
                                    instance.reloadConfig();
                                    // On this branch the message is delivered at once and its key
                                    // is then removed, so nothing stays stored for a recipient who
                                    // was found online.
                                    if (target.isOnline()) {
                                        String msg = instance.getConfig().getString("data." + target.getUniqueId() + ".message");
                                        // None of the separator's characters are special in a
                                        // regular expression, so split matches it literally. Index
                                        // 0 is the text and index 1 the sender name, which holds
                                        // only while the text itself does not contain the
                                        // separator.
                                        String[] msgList = msg.split("&!@#-/");
                                        target.sendMessage(prefix + ChatColor.AQUA + "Dostales wiadomosc od: " + ChatColor.DARK_AQUA + msgList[1]);
                                        target.sendMessage(prefix + ChatColor.WHITE + "» " + ChatColor.AQUA +  msgList[0]);
                                        // Setting the path to null removes it from the config, and
                                        // the save that follows writes the removal to disk.
                                        instance.getConfig().set("data." + target.getUniqueId() + ".message", null);
                                        instance.saveConfig();
                                        instance.reloadConfig();
                                    }
                                }
                            } catch (ArrayIndexOutOfBoundsException ex) {
                                player.sendMessage(prefix + ChatColor.AQUA + "Usage: " + ChatColor.DARK_AQUA + "/bquests message <player> <message>");
                            }
                        }
                    }

                } else {
                    // Non-admin branch: the same menu as admins, plus the two self-report answers;
                    // any other argument sends nothing.
                    if (args[0].equalsIgnoreCase("gui")) {
                        Inventory gui = Bukkit.createInventory(null, 9, ChatColor.GREEN + "BQuests GUI");
                        for (int i = 0; i < 9; i++) {
                            gui.setItem(i, itemStackHandler.getEmpty());
                        }
                        gui.setItem(0, itemStackHandler.getKeyBuy());
                        gui.setItem(4, itemStackHandler.getContent());
                        gui.setItem(8, itemStackHandler.getLeave());
                        player.openInventory(gui);
                    } else if (args[0].equalsIgnoreCase("noproblem")) {
                        // One hundred empty lines push earlier chat out of view before the
                        // confirmation is sent.
                        for (int i = 0; i < 100; i++) {
                            player.sendMessage("");
                        }
                        player.sendMessage(prefix + ChatColor.AQUA + "Jestes oznaczony jako nowy gracz! Milej rozgrywki!");
                    } else if (args[0].equalsIgnoreCase("problem")) {
                        for (int i = 0; i < 100; i++) {
                            player.sendMessage("");
                        }
                        player.sendMessage(prefix + ChatColor.AQUA + "Zostales oznaczony jako gracz ktory gral wczesniej na serwerze! Administrator zostanie o tym powiadomiony. Mozliwosc kopania diamentow lub schodzenia ponizej wybranego poziomu Y bedzie odpowiednio dodana, jezeli spelniasz warunki.");
                        // Adds the name to the static collection in PlayerJoin, which outlives
                        // this call, and copies it into the problems key so admins read the same
                        // names.
                        PlayerJoin.problemPlayers.add(player.getName());
                        instance.getConfig().set("problems", PlayerJoin.problemPlayers);
                        // Gathers every online player holding the admin permission.
                        List<Player> admins = new ArrayList<>();
                        for (Player p : Bukkit.getOnlinePlayers()) {
                            if (p.hasPermission("bquests.admin")) {
                                admins.add(p);
                            }
                        }
                        // With no admin online, the problems key is kept and saved so the names
                        // stay in the config. Otherwise each admin receives the whole list, and
                        // then the key is replaced with PlayerJoin.empty;
                        // PlayerJoin.problemPlayers itself is not cleared here.
                        if (admins.size() != 0) {
                            for (int i = 0; i < admins.size(); i++) {
                                admins.get(i).sendMessage(prefix + ChatColor.AQUA + "Wykryto graczy z problemem zresetowania danych!");
                                admins.get(i).sendMessage(prefix + ChatColor.AQUA + "Lista graczy: ");
                                // getStringList reads the in-memory config, so it returns the list
                                // set just above even though nothing has been saved yet.
                                for (String str : instance.getConfig().getStringList("problems")) {
                                    admins.get(i).sendMessage(prefix + ChatColor.AQUA + "- " + ChatColor.DARK_AQUA + str);
                                }
                                admins.get(i).sendMessage(prefix + ChatColor.AQUA + "Mozesz wyslac wiadomosc z twoja decyzja: " + ChatColor.DARK_AQUA + "/bquests message <player> <message>");

                            }
                            instance.getConfig().set("problems", PlayerJoin.empty);
                        }
                        // Saved after the list has been either cleared or kept, so the file holds
                        // the final state of the problems key.
                        instance.saveConfig();
                        instance.reloadConfig();
                    }
                }
            } else {
                // Sent for a bare /bquests to admins and non-admins alike.
                sender.sendMessage(prefix  + ChatColor.AQUA + "Usage: " + ChatColor.DARK_AQUA + "/bquests <end|diamond|reload|item|info>");
            }
        } else {
            sender.sendMessage(error + ChatColor.RED + "Komenda tylko dla graczy!");
        }
        // Always true, so Bukkit never adds the command's registered usage message; all usage text
        // comes from this method.
        return true;
    }
}
