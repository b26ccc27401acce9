/*
 * On enable, writes the bundled config if none is on disk, prepares the plug-in's items, binds the
 * bquests command to its executor and registers seven event listeners, five of which are given the
 * plug-in itself.
 */
package me.bartek.bquests;

import java.util.Objects;

import me.bartek.bquests.commands.bquests.BQuestsCommand;
import me.bartek.bquests.events.BlockBreak;
import me.bartek.bquests.events.EndEnter;
import me.bartek.bquests.events.EntityDamage;
import me.bartek.bquests.events.InventoryClick;
import me.bartek.bquests.events.PlayerInteractEntity;
import me.bartek.bquests.events.PlayerJoin;
import me.bartek.bquests.events.PlayerMove;
import me.bartek.bquests.items.ItemStackHandler;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class BQuests extends JavaPlugin {
    @Override
    public void onEnable() {
        saveDefaultConfig();
        new ItemStackHandler().doInitialize();
        // getCommand gives null when plugin.yml does not declare bquests, so requireNonNull makes
        // enabling fail here at once.
        Objects.requireNonNull(getCommand("bquests")).setExecutor(new BQuestsCommand(this));

        PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new BlockBreak(this), this);
        pluginManager.registerEvents(new EndEnter(this), this);
        pluginManager.registerEvents(new EntityDamage(), this);
        pluginManager.registerEvents(new InventoryClick(this), this);
        pluginManager.registerEvents(new PlayerInteractEntity(), this);
        pluginManager.registerEvents(new PlayerJoin(this), this);
        pluginManager.registerEvents(new PlayerMove(this), this);
    }
}
