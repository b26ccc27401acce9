// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit.command;

/** Thrown by dispatchCommand when a command's executor fails. */
public class CommandException extends RuntimeException {
    public CommandException(String message, Throwable cause) {
        super(message, cause);
    }
}
