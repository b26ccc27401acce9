// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit.command;

public abstract class Command {
    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
