// Stand-in server console (stubs/, see README): starts the stand-in server with a plug-in jar and feeds it what players do.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Console {
    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    /** java -jar the-server.jar plugin.jar: loads the plug-in, then reads console lines until stop or end of input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader()));
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!console.run(line)) {
                break;
            }
        }
        server.print("Stopping the server");
    }

    /** Runs one console line; false once it is stop. */
    public boolean run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "" -> { }
                case "stop" -> {
                    return false;
                }
                case "join" -> server.join(words[1]);
                case "quit" -> server.quit(words[1]);
                case "op" -> {
                    server.player(words[1]).setOp(true);
                    server.print(words[1] + " is an operator now");
                }
                case "wait" -> server.tick(Integer.parseInt(words[1]));
                case "break" -> breakBlock(online(words[1]), Material.valueOf(words[2].toUpperCase()));
                case "move" -> {
                    Player player = online(words[1]);
                    World world = words.length > 5 ? server.getWorld(words[5]) : player.getWorld();
                    if (world == null) {
                        throw new IllegalArgumentException("no world " + words[5]);
                    }
                    // This move event has no from or to for a listener to read or change, unlike
                    // Bukkit's; only its cancel flag decides whether the player moves.
                    if (!call(new PlayerMoveEvent(player))) {
                        player.setLocation(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                    }
                    server.print(player.getName() + " is at " + player.getLocation());
                }
                case "portal" -> {
                    Player player = online(words[1]);
                    player.teleport(new Location(server.getWorld("world_the_end"), 100.5, 49, 0.5), PlayerTeleportEvent.TeleportCause.END_PORTAL);
                    server.print(player.getName() + " is at " + player.getLocation());
                }
                case "rightclick" -> call(new PlayerInteractEntityEvent(online(words[1]), server.getEntity(Integer.parseInt(words[2]))));
                case "attack" -> {
                    Player player = online(words[1]);
                    Entity entity = server.getEntity(Integer.parseInt(words[2]));
                    boolean cancelled = call(new EntityDamageEvent(entity));
                    // No health is lost here; the line is only printed.
                    server.print(entity + (cancelled ? " took no damage" : " took damage from " + player.getName()));
                }
                case "click" -> click(online(words[1]), Integer.parseInt(words[2]));
                case "inv" -> {
                    Player player = online(words[1]);
                    printInventory(player.getName() + "'s inventory", player.getInventory());
                    InventoryView view = player.getOpenInventory();
                    if (view != null) {
                        printInventory("open: \"" + view.getTitle() + "\"", view.getTopInventory());
                    }
                }
                default -> command(line.trim(), words);
            }
        } catch (RuntimeException e) {
            server.print("Error: " + e);
        }
        return true;
    }

    private void command(String line, String[] words) {
        if (line.startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), line.substring(1));
        } else if (words.length > 1 && words[1].startsWith("/")) {
            server.dispatchCommand(online(words[0]), line.substring(words[0].length()).trim().substring(1));
        } else {
            server.print("Unknown console line: " + line);
        }
    }

    private Player online(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** Hands the event to the listeners; true when one cancelled it. */
    private boolean call(Event event) {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private void breakBlock(Player player, Material material) {
        Location at = player.getLocation();
        // No block is looked up: the one at the player's feet gets the material first so the event
        // sees it, while on a server the player breaks a block already there.
        Block block = player.getWorld().getBlockAt(at.getBlockX(), at.getBlockY(), at.getBlockZ());
        block.setType(material);
        if (call(new BlockBreakEvent(block, player))) {
            server.print(player.getName() + " could not break " + material);
        } else {
            block.setType(Material.AIR);
            server.print(player.getName() + " broke " + material);
        }
    }

    /** Raw slots: the open inventory's first, then the player's own. */
    private void click(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            throw new IllegalArgumentException(player.getName() + " has no inventory open");
        }
        Inventory top = view.getTopInventory();
        boolean cancelled = call(new InventoryClickEvent(player, view,
                slot < top.getSize() ? top.getItem(slot) : player.getInventory().getItem(slot - top.getSize())));
        server.print("click " + (cancelled ? "cancelled" : "not cancelled"));
    }

    private void printInventory(String title, Inventory inventory) {
        server.print(title);
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                server.print("  " + i + ": " + inventory.getItem(i));
            }
        }
    }
}
