/*
 * Sand worn by walking, with a facing and a STAGE from 0 to 4 that the entity mixins raise and a brush lowers. Unlike
 * eroded dirt and grass it does not recover on its own.
 */
package obredor.trmt.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class ErodedSandBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 4);

    public ErodedSandBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49965_().m_61090_().m_61124_(FACING, Direction.SOUTH).m_61124_(STAGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, STAGE);
    }
}
