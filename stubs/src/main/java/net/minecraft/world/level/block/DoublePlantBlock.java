// Stand-in for Minecraft's DoublePlantBlock: a two-block plant whose halves are told apart by HALF.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Lacks the game's shape update; the stub Level breaks orphaned lower halves instead.
 */
public class DoublePlantBlock extends BushBlock {
    public static final Property<DoubleBlockHalf> f_52858_ = new Property<>(List.of(DoubleBlockHalf.LOWER, DoubleBlockHalf.UPPER));

    public DoublePlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52858_);
    }
}
