// Stand-in for Minecraft's FluidState: the stand-in level holds no fluids, so each position's fluid is empty and leaves air.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    public BlockState m_76188_() {
        return Blocks.f_50016_.m_49966_();
    }
}
