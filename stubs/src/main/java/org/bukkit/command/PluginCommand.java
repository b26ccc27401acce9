// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit.command;

/** A command that plugin.yml declares; its plug-in sets the executor. */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
