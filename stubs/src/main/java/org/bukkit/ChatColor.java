// Stand-in for the Bukkit API (stubs/, see README): only the members BQuests calls.
package org.bukkit;

/** Colour codes as the client reads them; the text work is handed on to bungeecord-chat. */
public enum ChatColor {
    DARK_AQUA('3'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c'), WHITE('f'), BOLD('l'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
    }

    public static String stripColor(String input) {
        return net.md_5.bungee.api.ChatColor.stripColor(input);
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
