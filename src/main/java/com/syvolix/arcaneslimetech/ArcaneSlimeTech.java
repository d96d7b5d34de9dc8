/*
 * Declares the mod's items, blocks, block items and creative tab as deferred registry entries when
 * the class loads. The constructor then attaches the three registers to the mod event bus, so
 * NeoForge creates the entries during registration, and adds a command listener on the game event
 * bus. The test command class reads these same static holders to check that registration worked.
 */
package com.syvolix.arcaneslimetech;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

/**
 * Main entry point for Arcane Slime Tech.
 */
@Mod(ArcaneSlimeTech.MOD_ID)
public final class ArcaneSlimeTech {
    public static final String MOD_ID = "arcane_slime_tech";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Entries are queued on these registers during static initialisation, which finishes before
     * the constructor hands the registers to the event bus.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MOD_ID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);

    public static final DeferredItem<Item> ARCANE_SCRAP =
            ITEMS.registerSimpleItem("arcane_scrap");

    public static final DeferredItem<Item> ARCANE_REACTOR_CORE =
            ITEMS.registerSimpleItem("arcane_reactor_core");

    /**
     * Copies all iron block properties, then overrides map colour, sound and strength, where the
     * first strength value is hardness and the second is blast resistance.
     */
    public static final DeferredBlock<Block> MANA_RESERVOIR = BLOCKS.registerBlock(
            "mana_reservoir",
            Block::new,
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)
                    .mapColor(MapColor.COLOR_PURPLE)
                    .sound(SoundType.AMETHYST)
                    .strength(4.0F, 6.0F));

    public static final DeferredBlock<Block> ARCANE_FABRICATOR = BLOCKS.registerBlock(
            "arcane_fabricator",
            Block::new,
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)
                    .mapColor(MapColor.COLOR_MAGENTA)
                    .sound(SoundType.AMETHYST_CLUSTER)
                    .strength(4.5F, 6.5F));

    /**
     * The block item takes the DeferredBlock holder rather than the block, because the block does
     * not exist yet when this field is initialised; it reuses the block's name, so both share one
     * id under MOD_ID.
     */
    public static final DeferredItem<BlockItem> MANA_RESERVOIR_ITEM =
            ITEMS.registerSimpleBlockItem("mana_reservoir", MANA_RESERVOIR);

    public static final DeferredItem<BlockItem> ARCANE_FABRICATOR_ITEM =
            ITEMS.registerSimpleBlockItem("arcane_fabricator", ARCANE_FABRICATOR);

    /**
     * The title key is built from MOD_ID, giving "itemGroup.arcane_slime_tech", and the icon
     * supplier is lazy, so the item is looked up only when the tab is drawn, after registration.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB =
            CREATIVE_TABS.register("main", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup." + MOD_ID))
                    .icon(() -> new ItemStack(ARCANE_REACTOR_CORE.get()))
                    .displayItems((parameters, output) -> {
                        // The tab lists the items in the order of these accept calls.
                        output.accept(ARCANE_SCRAP.get());
                        output.accept(ARCANE_REACTOR_CORE.get());
                        output.accept(MANA_RESERVOIR_ITEM.get());
                        output.accept(ARCANE_FABRICATOR_ITEM.get());
                    })
                    .build());

    /**
     * Constructor for the mod.
     *
     * @param modEventBus the mod event bus provided by NeoForge
     */
    public ArcaneSlimeTech(final IEventBus modEventBus) {
        // Each register attaches its queued entries to the mod bus; without these calls none of
        // the holders above would ever resolve.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_TABS.register(modEventBus);
        // Command registration goes on the game bus, not the mod bus, because
        // RegisterCommandsEvent is fired there whenever the server builds its command tree.
        NeoForge.EVENT_BUS.addListener(this::registerCommands);

        LOGGER.info("Loading Arcane Slime Tech {}", "0.1.2");
    }

    private void registerCommands(RegisterCommandsEvent event) {
        ArcaneSlimeTechTestCommands.register(event.getDispatcher());
    }
}
