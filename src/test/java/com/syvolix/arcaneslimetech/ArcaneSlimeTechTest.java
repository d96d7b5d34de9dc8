package com.syvolix.arcaneslimetech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.StandInServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArcaneSlimeTechTest {
    @BeforeAll
    static void boot() throws Exception {
        StandInServer.boot("");
    }

    @Test
    void registersItemsBlocksAndBlockItemsUnderTheModId() {
        Map.of(ArcaneSlimeTech.ARCANE_SCRAP, "arcane_scrap", ArcaneSlimeTech.ARCANE_REACTOR_CORE, "arcane_reactor_core",
                ArcaneSlimeTech.MANA_RESERVOIR_ITEM, "mana_reservoir", ArcaneSlimeTech.ARCANE_FABRICATOR_ITEM, "arcane_fabricator")
                .forEach((item, id) -> assertEquals("arcane_slime_tech:" + id, BuiltInRegistries.ITEM.getKey(item.get())));
        Map.of(ArcaneSlimeTech.MANA_RESERVOIR, ArcaneSlimeTech.MANA_RESERVOIR_ITEM,
                ArcaneSlimeTech.ARCANE_FABRICATOR, ArcaneSlimeTech.ARCANE_FABRICATOR_ITEM)
                .forEach((block, item) -> {
                    assertEquals(BuiltInRegistries.ITEM.getKey(item.get()), BuiltInRegistries.BLOCK.getKey(block.get()));
                    assertSame(block.get(), item.get().getBlock());
                });
    }
}
