// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.event.player.PlayerTeleportEvent;

/** A player known to the server, online or not. Its UUID comes from its name, as on an offline-mode server. */
public class Player extends HumanEntity implements OfflinePlayer {
    private final String name;
    private boolean op;
    private int ticksPlayed;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOnline() {
        return Bukkit.getServer().isOnline(this);
    }

    public boolean hasPlayedBefore() {
        return Bukkit.getServer().hasPlayedBefore(this);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean hasPermission(String permission) {
        return Bukkit.getServer().hasPermission(this, permission);
    }

    /** Only an online player sees it. */
    @Override
    public void sendMessage(String message) {
        if (isOnline()) {
            Bukkit.getServer().print("[" + name + "] " + message);
        }
    }

    public int getStatistic(Statistic statistic) {
        return ticksPlayed;
    }

    public void incrementStatistic(Statistic statistic) {
        ticksPlayed++;
    }

    /** Fires PlayerTeleportEvent and moves the player unless a listener cancelled it. */
    public boolean teleport(Location location, PlayerTeleportEvent.TeleportCause cause) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, cause);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        setLocation(location);
        Bukkit.getServer().print(name + " teleported to " + location);
        return true;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        /** Prints the text, then each part that runs a command on click, with that command. */
        public void sendMessage(BaseComponent... components) {
            Player.this.sendMessage(BaseComponent.toPlainText(components));
            for (BaseComponent component : components) {
                ClickEvent click = component.getClickEvent();
                if (click != null && click.getAction() == ClickEvent.Action.RUN_COMMAND) {
                    Player.this.sendMessage("  " + component.toPlainText() + " -> " + click.getValue());
                }
            }
        }
    }
}
