/*
 * Drives the bquests command through console lines on the server all tests share. It checks what
 * players and the console were sent and what was left in config.yml on disk. Admins are opped
 * before joining, and each test uses its own names because the plug-in's state and files outlive a
 * test.
 */
package me.bartek.bquests;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.bukkit.Material.GOLD_NUGGET;
import static org.bukkit.Material.GRAY_STAINED_GLASS_PANE;
import static org.bukkit.Material.GREEN_DYE;
import static org.bukkit.Material.OAK_DOOR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CommandTest extends ServerTest {
    /**
     * The bare command's answer as Ann sees it, with the & colour codes of plugin-prefix stripped
     * on printing.
     */
    private static final String USAGE = "[Ann] [BQuests] Usage: /bquests <end|diamond|reload|item|info>\n";

    @Test
    void enablesWithItsConfigAndAnswersBothNames() throws IOException {
        assertEquals("&8[&6BQuests&8] ", disk("messages.plugin-prefix"));
        assertNotNull(disk("messages.error-prefix"));
        assertNotNull(disk("messages.success-prefix"));
        // Defaults that later tests count on: 30 minutes of play before diamonds, and 90 minutes
        // before going down to Y level 0.
        assertEquals(List.of(30, 90, 0), List.of(disk("diamond-time"), disk("y-time"), disk("y-level")));
        assertInstanceOf(List.class, disk("problems"));
        run("join Ann");
        // The alias matches in any case, and without arguments each name prints the usage once.
        assertEquals(USAGE + USAGE, run("Ann /bquests", "Ann /BQS"));
    }

    @Test
    void consoleAndPlayersWithoutAdminGetTheirAnswers() {
        // The console holds every permission here, yet it is turned away as not a player.
        assertEquals("[console] [BQuests] Komenda tylko dla graczy!\n", run("/bquests diamond on Ben"));
        run("join Ben");
        assertEquals("", run("Ben /bqs diamond on Ben"));
    }

    /**
     * Each subcommand word writes its boolean under its own key in data.<uuid> of config.yml.
     */
    @ParameterizedTest
    @CsvSource({"diamond, diamond-break", "end, end", "ylevel, y-level"})
    void flagIsSavedForAnOnlinePlayer(String word, String key) throws IOException {
        run("op Ada", "join Ada", "join Ben");
        assertTrue(run("Ada /bqs " + word + " on Ben").contains("Pomyslnie wlaczono"));
        assertEquals(true, data("Ben", key));
        assertTrue(run("Ada /bqs " + word + " off Ben").contains("Pomyslnie wylaczono"));
        assertEquals(false, data("Ben", key));
        assertTrue(run("Ada /bqs " + word + " on Nobody").contains("Gracz Nobody nie istnieje lub jest nieaktywny."));
        assertTrue(run("Ada /bqs " + word + " on").contains("Usage: /bquests " + word + " <on|off> <player>"));
    }

    @Test
    void itemGivesTheNamedItem() {
        run("op Ida", "join Ida");
        String out = run("Ida /bqs item key", "Ida /bqs item first", "Ida /bqs item second", "Ida /bqs item third", "inv Ida");
        for (String name : List.of("Klucz do Endu", "Pierwsza czesc klucza do Endu", "Druga czesc klucza do Endu", "Trzecia czesc klucza do Endu")) {
            assertTrue(out.contains("IRON_NUGGET x1 \"" + name + "\""), name);
        }
        assertTrue(run("Ida /bqs item").contains("Usage: /bquests item <item>"));
    }

    @Test
    void itemVillagerSpawnsTheQuestVillagerAtTheAdmin() {
        run("op Vic", "join Vic", "move Vic 10 64 20");
        // villager reads the spawn number from the command's output, and the server looks entities
        // up by that number.
        Entity villager = SERVER.getEntity(villager(run("Vic /bqs item villager")));
        assertEquals(ChatColor.GOLD + "Wielki Medrcca", villager.getName());
        assertEquals("world 10.0 64.0 20.0", villager.getLocation().toString());
        assertTrue(villager.toString().contains("no AI"));
    }

    @Test
    void reloadReadsConfigBackFromDisk() throws IOException {
        run("op Rex", "join Rex", "join Roy");
        String config = Files.readString(CONFIG);
        // Changes the diamond wait from 30 to 600 minutes in the file only; the plug-in sees the
        // change after reload.
        Files.writeString(CONFIG, config.replace("diamond-time: 30", "diamond-time: 600"));
        try {
            assertTrue(run("Rex /bqs reload").contains("Pomyslnie przeladowano plik config.yml"));
            // Roy has played no ticks, so all 600 minutes remain: 10h 0min 0sec.
            assertTrue(run("Rex /bqs info Roy").contains("Dostep do diamentow: nie posiada (10h 0min 0sec)"));
        } finally {
            Files.writeString(CONFIG, config);
            run("Rex /bqs reload");
        }
    }

    @Test
    void guiOpensTheQuestInventoryForAdminsAndPlayers() {
        run("op Oda", "join Oda", "join Pia");
        for (String name : List.of("Oda", "Pia")) {
            assertTrue(run(name + " /bqs gui").contains(name + " opened \"BQuests GUI\""));
            Inventory gui = SERVER.getPlayer(name).getOpenInventory().getTopInventory();
            // Nine slots: green dye at 0, gold nugget at 4, oak door at 8, and gray panes between.
            assertEquals(List.of(GREEN_DYE, GRAY_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE, GOLD_NUGGET,
                    GRAY_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE, OAK_DOOR),
                    IntStream.range(0, gui.getSize()).mapToObj(slot -> gui.getItem(slot).getType()).toList());
        }
    }

    @Test
    void infoShowsAccessAndTheTimeStillMissing() {
        run("op Ina", "join Ina", "join Ivo", "wait 20");
        String out = run("Ina /bqs info Ivo");
        assertTrue(out.contains("Dostep do Endu: nie posiada\n"));
        // After 20 ticks, which is one second, 90 minutes less a second is 1h 29min 59sec, and the
        // 30-minute diamond wait leaves 0h 29min 59sec.
        assertTrue(out.contains("Dostep do poziomu Y: nie posiada (1h 29min 59sec)"));
        assertTrue(out.contains("Dostep do diamentow: nie posiada (0h 29min 59sec)"));
        assertTrue(out.contains("Uprawnienia administratora: nie posiada"));
        assertTrue(run("Ina /bqs info Ina").contains("Uprawnienia administratora: posiada"));
        assertTrue(run("Ina /bqs info").contains("Usage: /bquests info <player>"));
    }

    @Test
    void messageReachesOnlinePlayersAtOnceAndOfflinePlayersAfterJoining() throws IOException {
        run("op Max", "join Max", "join Mia");
        String out = run("Max /bqs message Mia hej tam");
        assertTrue(out.contains("[Mia] [BQuests] Dostales wiadomosc od: Max\n[Mia] [BQuests] » hej tam\n"));
        assertNull(data("Mia", "message"));
        assertTrue(run("Max /bqs message Ola czesc").contains("Wyslano wiadomosc graczowi Ola"));
        // For offline Ola the text and the sender's name are stored together, joined by the
        // separator shown.
        assertEquals("czesc&!@#-/Max", data("Ola", "message"));
        // After joining, 99 ticks are not enough; the stored message arrives with the hundredth
        // tick and is then removed.
        assertFalse(run("join Ola", "wait 99").contains("Dostales wiadomosc"));
        assertTrue(run("wait 1").contains("[Ola] [BQuests] Dostales wiadomosc od: Max\n[Ola] [BQuests] » czesc\n"));
        assertNull(data("Ola", "message"));
        assertTrue(run("Max /bqs message Mia").contains("Usage: /bquests message <player> <message>"));
    }

    @Test
    void noproblemConfirmsAfterTheBlankLines() {
        run("join Nel");
        // A hundred empty lines, each printed with Nel's prefix, come before the confirmation.
        assertEquals("[Nel] \n".repeat(100) + "[Nel] [BQuests] Jestes oznaczony jako nowy gracz! Milej rozgrywki!\n", run("Nel /bqs noproblem"));
    }

    @Test
    void problemReachesAnAdminAtOnceOrWhenOneJoins() throws IOException {
        // No admin is online, so Pat's name waits in the problems list on disk.
        run("join Pat", "Pat /bqs problem");
        assertTrue(((List<?>) disk("problems")).contains("Pat"));
        // Gus joins as admin; within 100 ticks he is sent the waiting names and the list is
        // emptied.
        String out = run("op Gus", "join Gus", "wait 100");
        assertTrue(out.contains("[Gus] [BQuests] Wykryto graczy z problemem zresetowania danych!"));
        assertTrue(out.contains("[Gus] [BQuests] - Pat"));
        assertEquals(List.of(), disk("problems"));
        // Gus is still online, so Pam's report goes straight to him and nothing is stored.
        out = run("join Pam", "Pam /bqs problem");
        assertTrue(out.contains("[Gus] [BQuests] - Pam"));
        assertEquals(List.of(), disk("problems"));
    }
}
