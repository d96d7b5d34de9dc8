// Stand-in for Minecraft's vanilla blocks: the one the mod copies.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public final class Blocks {
    /**
     * The game's iron block also needs the right tool and sets an instrument; this copy does not.
     */
    public static final Block IRON_BLOCK = new Block(BlockBehaviour.Properties.of()
            .mapColor(MapColor.METAL).sound(SoundType.METAL).strength(5.0F, 6.0F));

    private Blocks() {
    }
}
