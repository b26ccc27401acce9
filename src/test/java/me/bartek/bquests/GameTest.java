/*
 * Exercises the plug-in's listeners through console lines on the shared server: joining, breaking
 * ore, moving down, the End portal, attacking and right-clicking villagers, and clicking in the
 * quest inventory. An opped admin sets flags or spawns the quest villager where a test needs one.
 */
package me.bartek.bquests;

import java.io.IOException;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GameTest extends ServerTest {
    @Test
    void joiningWritesDataAndAsksNewPlayersAfter100Ticks() throws IOException {
        // Joining prints only the join line, yet it writes the three flags as false and stores the
        // nickname.
        assertEquals("Ivy joined the game\n", run("join Ivy"));
        assertEquals(false, data("Ivy", "end"));
        assertEquals(false, data("Ivy", "y-level"));
        assertEquals(false, data("Ivy", "diamond-break"));
        assertEquals("Ivy", data("Ivy", "nickname"));
        String out = run("wait 100");
        assertTrue(out.contains("[Ivy] [BQuests] Zostales wykryty jako nowy gracz."));
        assertTrue(out.contains("[Ivy]   [TAK] -> /bqs problem\n[Ivy]   [NIE] -> /bqs noproblem\n"), out);
        // Having played before, Ivy is not asked again after rejoining.
        assertFalse(run("quit Ivy", "join Ivy", "wait 100").contains("nowy gracz"));
    }

    @Test
    void diamondOreWaitsForDiamondTimeOrTheFlag() {
        run("op Dan", "join Dan", "join Dex");
        String out = run("break Dex DIAMOND_ORE");
        assertTrue(out.contains("Dex could not break DIAMOND_ORE"));
        // Dex has no play time, so the full 30-minute wait is shown.
        assertTrue(out.contains("Brakujacy czas: 0h 30min\n"));
        assertTrue(run("break Dex STONE").contains("Dex broke STONE"));
        run("Dan /bqs diamond on Dex");
        assertTrue(run("break Dex DEEPSLATE_DIAMOND_ORE").contains("Dex broke DEEPSLATE_DIAMOND_ORE"));
        run("Dan /bqs diamond off Dex");
        assertTrue(run("break Dex DEEPSLATE_DIAMOND_ORE").contains("Dex could not break DEEPSLATE_DIAMOND_ORE"));
        // 34800 ticks is 29 minutes, leaving 1200 ticks, or one minute, shown as 0h 1min.
        assertTrue(run("wait 34800", "break Dex DIAMOND_ORE").contains("Brakujacy czas: 0h 1min\n"));
        // With 1180 ticks, or 59 seconds, left, only seconds are shown.
        assertTrue(run("wait 20", "break Dex DIAMOND_ORE").contains("Brakujacy czas: 59sec\n"));
        // At exactly 36000 ticks, which is 30 minutes, the ore is still refused; one tick more
        // allows it.
        assertTrue(run("wait 1180", "break Dex DIAMOND_ORE").contains("could not break"));
        assertTrue(run("wait 1", "break Dex DIAMOND_ORE").contains("Dex broke DIAMOND_ORE"));
    }

    @Test
    void goingAtOrBelowYLevelBeforeYTimeSendsThePlayerUp() {
        run("op Yan", "join Yan", "join Yul");
        // Going to Y 0, the configured level, sends Yul up to Y 66 within 40 ticks.
        String out = run("move Yul 5 0 7", "wait 40");
        assertTrue(out.contains("Yul teleported to world 5.0 66.0 7.0"));
        // Only about 40 ticks have been played, so the 90-minute wait shows as 1h 29min, without
        // seconds.
        assertTrue(out.contains("[Yul] [BQuests] Brakujacy czas: 1h 29min\n"));
        assertTrue(run("move Yul 5 0 7 world_nether", "wait 40").contains("Yul teleported to world_nether 5.0 34.0 7.0"));
        assertFalse(run("move Yul 5 1 7 world", "wait 40").contains("teleported"));
        run("Yan /bqs ylevel on Yul");
        assertFalse(run("move Yul 5 -20 7", "wait 40").contains("teleported"));
        // 108000 ticks is the full 90 minutes, after which going down is allowed even with the
        // flag off.
        run("Yan /bqs ylevel off Yul", "wait 108000", "move Yul 5 -20 7");
        assertFalse(run("wait 40").contains("teleported"));
    }

    @Test
    void endPortalNeedsTheEndFlag() {
        run("op Eli", "join Eli", "join Eva");
        // Without the end flag the player is refused and is found back in the overworld.
        String out = run("portal Eva");
        assertTrue(out.contains("[Eva] [BQuests] Musisz ukonczyc zadanie, aby dostac sie do endu!"));
        assertTrue(out.contains("Eva is at world 3.5 67.0 0.5"));
        run("Eli /bqs end on Eva");
        assertTrue(run("portal Eva").contains("Eva is at world_the_end"));
    }

    @Test
    void onlyTheQuestVillagerTakesNoDamage() {
        run("op Vin", "join Vin");
        int quest = villager(run("Vin /bqs item villager"));
        int plain = plainVillagerAt("Vin");
        // The quest villager ignores the attack, while a plain villager at the same spot is hurt.
        assertTrue(run("attack Vin " + quest).contains("took no damage"));
        assertTrue(run("attack Vin " + plain).contains("took damage"));
    }

    @Test
    void rightClickingTheQuestVillagerOpensTheGui() {
        run("op Ron", "join Ron", "join Rud");
        int quest = villager(run("Ron /bqs item villager"));
        int plain = plainVillagerAt("Rud");
        assertEquals("", run("rightclick Rud " + plain));
        assertTrue(run("rightclick Rud " + quest).contains("Rud opened \"BQuests GUI\""));
    }

    @Test
    void guiTradesKeyPartsForTheKeyAndTheKeyForTheEnd() {
        run("op Kim", "join Kim", "Kim /bqs item first", "Kim /bqs item second", "Kim /bqs gui");
        // Slot 3 holds a pane, so the click is cancelled and nothing else is sent.
        assertEquals("click cancelled\n", run("click Kim 3"));
        // Two of the three key parts cannot buy the key at slot 0, and without a key slot 4
        // refuses the End.
        assertTrue(run("click Kim 0").contains("Musisz posiadac 3 czesci klucza Endu w ekwipunku"));
        assertTrue(run("click Kim 4").contains("Musisz miec klucz, aby odblokowac dostep do Endu."));
        // With the third part, slot 0 takes the parts and puts the key in the first inventory
        // slot.
        String out = run("Kim /bqs item third", "click Kim 0", "inv Kim");
        assertTrue(out.contains("Gratulacje! Otrzymales klucz Endu!"));
        assertTrue(out.contains("Kim's inventory\n  0: IRON_NUGGET x1 \"Klucz do Endu\""));
        assertFalse(out.contains("czesc klucza do Endu\""));
        // Slot 4 uses up the key, closes the inventory and grants the End, which the portal then
        // honours.
        out = run("click Kim 4");
        assertTrue(out.contains("Kim closed \"BQuests GUI\""));
        assertTrue(out.contains("Dostep do Endu odblokowany!"));
        assertFalse(run("inv Kim").contains("IRON_NUGGET"));
        assertTrue(run("portal Kim").contains("Kim is at world_the_end"));
        assertTrue(run("Kim /bqs gui", "click Kim 8").contains("Kim closed \"BQuests GUI\""));
    }

    /** A villager with no name, spawned where the player stands. */
    private static int plainVillagerAt(String name) {
        Player player = SERVER.getPlayer(name);
        return villager(player.getWorld().spawnEntity(player.getLocation(), EntityType.VILLAGER).toString());
    }
}
