/*
 * Boots the test server once, then checks the mod's blocks, items, creative tab and self-test
 * command against the built-in registries and the shared dispatcher. Registration checks compare
 * ids and object identity, so a holder that resolves to a different instance fails. The command
 * test calls boot again with other optional mod ids, which resets the loaded-mod list but reuses
 * the first dispatcher, and collects all feedback lines from a level-2 source.
 */
package com.syvolix.arcaneslimetech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.StandInServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArcaneSlimeTechTest {
    @BeforeAll
    static void boot() throws Exception {
        // Must run before any holder's get, which throws NullPointerException while its registry
        // has no entry for the id.
        StandInServer.boot("");
    }

    @Test
    void registersItemsBlocksAndBlockItemsUnderTheModId() {
        // Map.of has no fixed order, so each pair is checked on its own.
        Map.of(ArcaneSlimeTech.ARCANE_SCRAP, "arcane_scrap", ArcaneSlimeTech.ARCANE_REACTOR_CORE, "arcane_reactor_core",
                ArcaneSlimeTech.MANA_RESERVOIR_ITEM, "mana_reservoir", ArcaneSlimeTech.ARCANE_FABRICATOR_ITEM, "arcane_fabricator")
                .forEach((item, id) -> assertEquals("arcane_slime_tech:" + id, BuiltInRegistries.ITEM.getKey(item.get())));
        Map.of(ArcaneSlimeTech.MANA_RESERVOIR, ArcaneSlimeTech.MANA_RESERVOIR_ITEM,
                ArcaneSlimeTech.ARCANE_FABRICATOR, ArcaneSlimeTech.ARCANE_FABRICATOR_ITEM)
                .forEach((block, item) -> {
                    // Each block item shares its block's id, one entry per registry.
                    assertEquals(BuiltInRegistries.ITEM.getKey(item.get()), BuiltInRegistries.BLOCK.getKey(block.get()));
                    assertSame(block.get(), item.get().getBlock());
                });
    }

    @Test
    void creativeTabShowsItsTranslatedTitleReactorCoreIconAndItemsInOrder() {
        CreativeModeTab tab = ArcaneSlimeTech.MAIN_TAB.get();
        assertEquals("arcane_slime_tech:main", BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab));
        // Resolved through the loaded mods' en_us.json lang files, so the key must appear in the
        // mod's file.
        assertEquals("Arcane Slime Tech", tab.getDisplayName().getString());
        assertSame(ArcaneSlimeTech.ARCANE_REACTOR_CORE.get(), tab.getIconItem().getItem());
        // List equality checks order as well as contents.
        assertEquals(List.of(ArcaneSlimeTech.ARCANE_SCRAP.get(), ArcaneSlimeTech.ARCANE_REACTOR_CORE.get(),
                ArcaneSlimeTech.MANA_RESERVOIR_ITEM.get(), ArcaneSlimeTech.ARCANE_FABRICATOR_ITEM.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void selfTestReportsEachCheckAndReturnsFailedElsePassedCount() throws Exception {
        List<String> success = new ArrayList<>(), failure = new ArrayList<>();
        CommandSourceStack gamemaster = new CommandSourceStack(2, line -> success.add(line.getString()),
                line -> failure.add(line.getString()));
        // With no optional mods loaded the command returns 4, matching failed=4 in the summary.
        assertEquals(4, StandInServer.boot("").execute("arcaneslimetech_test all", gamemaster));
        assertEquals("[Arcane Slime Tech Tests] Summary for all: passed=6, failed=4, skipped=3", success.get(9));
        assertEquals(4, failure.size());
        // Loading these three ids moves the four failures to passes, so failed=0 and the return is
        // the passed count, 10.
        assertEquals(10, StandInServer.boot("oreslimes,slime_tech,slime_dimensions").execute("arcaneslimetech_test all", gamemaster));
        // The feedback lists are never cleared, so this index counts the earlier runs' lines too.
        assertEquals("[Arcane Slime Tech Tests] Summary for all: passed=10, failed=0, skipped=3", success.get(23));
        assertEquals(1, StandInServer.boot("").execute("arcaneslimetech_test recipes", gamemaster));
        // Refused before any check: feedback to this source would throw NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> StandInServer.boot("")
                .execute("arcaneslimetech_test all", new CommandSourceStack(1, null, null)));
    }
}
