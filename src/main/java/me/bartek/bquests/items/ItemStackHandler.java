/*
 * Builds a fixed set of named item stacks (the End key, its three parts, and GUI filler, exit,
 * content and exchange icons) and hands them out through getters. All stacks, metas, names and
 * lore lists are static, so every instance of the class shares them. doInitialize fills in each
 * display name and lore and writes each meta back. Getters return the shared stacks themselves, so
 * names and lore appear on them only after doInitialize has run.
 */
package me.bartek.bquests.items;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStackHandler {
    //Keys
    private static ItemStack key = new ItemStack(Material.IRON_NUGGET);
    /**
     * The meta is taken when the class loads. Edits to it reach the stack only through the
     * setItemMeta calls in doInitialize, since Bukkit's getItemMeta hands back a separate copy.
     */
    private static ItemMeta keyMeta = key.getItemMeta();
    private static String keyDisplay;
    private static List<String> keyLore = new ArrayList<>();
    /**
     * The three key parts use the same material as the full key and differ from it and from each
     * other only in display name and lore.
     */
    private static ItemStack one = new ItemStack(Material.IRON_NUGGET);
    private static ItemMeta oneMeta = one.getItemMeta();
    private static String oneDisplay;
    private static List<String> oneLore = new ArrayList<>();
    private static ItemStack two = new ItemStack(Material.IRON_NUGGET);
    private static ItemMeta twoMeta = two.getItemMeta();
    private static String twoDisplay;
    private static List<String> twoLore = new ArrayList<>();
    private static ItemStack three = new ItemStack(Material.IRON_NUGGET);
    private static ItemMeta threeMeta = three.getItemMeta();
    private static String threeDisplay;
    private static List<String> threeLore = new ArrayList<>();

    //GUI
    private static ItemStack empty = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
    /**
     * Gray pane stack, given the plugin label as its name and no lore.
     */
    private static ItemMeta emptyMeta = empty.getItemMeta();
    private static String emptyDisplay;
    private static ItemStack leave = new ItemStack(Material.OAK_DOOR);
    private static ItemMeta leaveMeta = leave.getItemMeta();
    private static String leaveDisplay;
    //GUI Content
    private static ItemStack content = new ItemStack(Material.GOLD_NUGGET);
    private static ItemMeta contentMeta = content.getItemMeta();
    private static String contentDisplay;
    private static ItemStack keybuy = new ItemStack(Material.GREEN_DYE);
    private static ItemMeta keybuyMeta = keybuy.getItemMeta();
    private static String keybuyDisplay;
    private static List<String> keybuyLore = new ArrayList<>();


    /**
     * For each stack the order is name, then lore, then setItemMeta, so the stack receives the
     * finished meta. Lore lists are static and are appended to on each call, never cleared.
     */
    public void doInitialize(){
        keyDisplay = ChatColor.GOLD + "Klucz do Endu";
        keyMeta.setDisplayName(keyDisplay);
        keyLore.add(ChatColor.GREEN + "Uzyj do odblokowania Endu u Wielkiego Medrccy.");
        keyMeta.setLore(keyLore);
        key.setItemMeta(keyMeta);
        oneDisplay = ChatColor.GOLD + "Pierwsza czesc klucza do Endu";
        oneMeta.setDisplayName(oneDisplay);
        oneLore.add(ChatColor.GREEN + "To jest pierwsza czesc klucza do Endu.");
        oneLore.add(ChatColor.GREEN + "Uzyj trzech czesci u Wielkiego Medrccy, aby zdobyc klucz.");
        oneMeta.setLore(oneLore);
        one.setItemMeta(oneMeta);
        twoDisplay = ChatColor.GOLD + "Druga czesc klucza do Endu";
        twoMeta.setDisplayName(twoDisplay);
        twoLore.add(ChatColor.GREEN + "To jest druga czesc klucza do Endu.");
        twoLore.add(ChatColor.GREEN + "Uzyj trzech czesci u Wielkiego Medrccy, aby zdobyc klucz.");
        twoMeta.setLore(twoLore);
        two.setItemMeta(twoMeta);
        threeDisplay = ChatColor.GOLD + "Trzecia czesc klucza do Endu";
        threeMeta.setDisplayName(threeDisplay);
        threeLore.add(ChatColor.GREEN + "To jest trzecia czesc klucza do Endu.");
        threeLore.add(ChatColor.GREEN + "Uzyj trzech czesci klucza u Wielkiego Medrccy, aby zdobyc klucz.");
        threeMeta.setLore(threeLore);
        three.setItemMeta(threeMeta);

        emptyDisplay = ChatColor.GREEN + "BQuests GUI";
        emptyMeta.setDisplayName(emptyDisplay);
        empty.setItemMeta(emptyMeta);
        leaveDisplay = ChatColor.RED + "Wyjscie";
        leaveMeta.setDisplayName(leaveDisplay);
        leave.setItemMeta(leaveMeta);

        contentDisplay = ChatColor.GOLD + "Dostep do Endu";
        contentMeta.setDisplayName(contentDisplay);
        content.setItemMeta(contentMeta);

        // This has the same display name as the content icon, so only the green dye material and
        // the lore line tell the two apart.
        keybuyDisplay = ChatColor.GOLD + "Dostep do Endu";
        keybuyMeta.setDisplayName(keybuyDisplay);
        keybuyLore.add(ChatColor.GREEN + "Zamien 3 czesci klucza na klucz do Endu");
        keybuyMeta.setLore(keybuyLore);
        keybuy.setItemMeta(keybuyMeta);

    }

    /**
     * Returns the shared static stack, not a copy, so a caller that changes its amount or meta
     * changes it for every later caller too.
     */
    public ItemStack getKey(){
        return key;
    }
    public ItemStack getFirstKey(){
        return one;
    }
    public ItemStack getSecondKey(){
        return two;
    }
    public ItemStack getThirdKey(){
        return three;
    }

    public ItemStack getLeave(){
        return leave;
    }

    public ItemStack getKeyBuy(){
        return keybuy;
    }

    public ItemStack getEmpty(){
        return empty;
    }

    /**
     * Like the other getters, this returns the one shared instance.
     */
    public ItemStack getContent(){ return content; }


}
