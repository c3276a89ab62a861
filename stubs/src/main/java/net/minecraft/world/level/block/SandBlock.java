// Stand-in for Minecraft's SandBlock; it keeps the shapes of Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SandBlock extends Block {
    public SandBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
