// Stand-in for the server (stubs/, see README): loads the plug-in and holds the world, players, commands and scheduler.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File root;
    private final PrintStream out;
    private final World world = new World("world", World.Environment.NORMAL);
    private final World nether = new World("world_nether", World.Environment.NETHER);
    private final World end = new World("world_the_end", World.Environment.THE_END);
    private final Map<String, Player> players = new HashMap<>();
    private final List<Player> online = new ArrayList<>();
    private final Set<Player> playedBefore = new HashSet<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    /** A server working in root, printing what players and the console see to out. */
    public Server(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Prints a line without its colour codes. */
    public void print(String line) {
        out.println(ChatColor.stripColor(line));
    }

    /**
     * Loads the plug-in whose plugin.yml the loader holds: creates its main class, gives it plugins/name/ as
     * data folder, registers its commands and permissions, and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader) throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        declared.forEach((name, properties) -> {
            PluginCommand command = new PluginCommand();
            commands.put(name.toLowerCase(), command);
            Object aliases = properties == null ? List.of() : properties.getOrDefault("aliases", List.of());
            for (Object alias : aliases instanceof List<?> list ? list : List.of(aliases)) {
                commands.put(alias.toString().toLowerCase(), command);
            }
        });
        Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of());
        permissions.forEach((name, properties) -> permissionDefaults.put(name, String.valueOf(properties.get("default"))));
        String name = description.get("name").toString();
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + name));
        print("Enabling " + name + " v" + description.get("version"));
        plugin.onEnable();
        return plugin;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** Runs a command line, without its slash, as sender. Essentials' tp is answered here. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        String label = words[0];
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (label.equalsIgnoreCase("essentials:tp")) {
            Player player = getPlayer(args[0]);
            return player.teleport(new Location(player.getWorld(), Double.parseDouble(args[1]), Double.parseDouble(args[2]),
                    Double.parseDouble(args[3])), PlayerTeleportEvent.TeleportCause.COMMAND);
        }
        PluginCommand command = getPluginCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, label, args);
        } catch (RuntimeException e) {
            throw new CommandException("Unhandled exception executing command '" + label + "'", e);
        }
    }

    /** The player of that name, known or new; offline players keep the UUID they join with. */
    public Player player(String name) {
        return players.computeIfAbsent(name.toLowerCase(), key -> new Player(name, world.getSpawnLocation()));
    }

    /**
     * Only an exact, case-insensitive name finds an online player here; Bukkit's getPlayer also
     * matches the start of a name.
     */
    public Player getPlayer(String name) {
        Player player = players.get(name.toLowerCase());
        return isOnline(player) ? player : null;
    }

    public boolean isOnline(Player player) {
        return online.contains(player);
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        return player(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    public boolean hasPlayedBefore(Player player) {
        return playedBefore.contains(player);
    }

    /** The default that plugin.yml gives the permission: true, false, op or not op; op when it names none. */
    public boolean hasPermission(Player player, String permission) {
        String given = permissionDefaults.getOrDefault(permission, "op");
        return given.equals("true") || given.equals(player.isOp() ? "op" : "not op");
    }

    public void join(String name) {
        Player player = player(name);
        if (online.contains(player)) {
            print(name + " is online already");
            return;
        }
        online.add(player);
        print(player.getName() + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public void quit(String name) {
        Player player = player(name);
        player.closeInventory();
        if (online.remove(player)) {
            playedBefore.add(player);
            print(player.getName() + " left the game");
        }
    }

    /** Ticks pass: each online player's play time grows by one a tick, and the tasks due run. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            online.forEach(player -> player.incrementStatistic(Statistic.PLAY_ONE_MINUTE));
            scheduler.tick();
        }
    }

    /** The world of that name, or null. */
    public World getWorld(String name) {
        for (World each : List.of(world, nether, end)) {
            if (each.getName().equals(name)) {
                return each;
            }
        }
        return null;
    }

    /** Server side: numbers a spawned entity from 1 and prints where it stands. */
    public void spawned(Entity entity) {
        entities.add(entity);
        entity.setNumber(entities.size());
        print("Spawned " + entity + " at " + entity.getLocation());
    }

    /**
     * Takes the spawn number rather than a UUID as Bukkit's getEntity does, and throws instead of
     * returning null for an unknown one.
     */
    public Entity getEntity(int number) {
        return entities.get(number - 1);
    }
}
