/*
 * Recovers eroded grass one stage per qualifying m_213898_ call until it becomes the default state
 * of Blocks.f_50440_. The timing works as in ErodedDirtBlock: a config gate, a last-touched check
 * through ErosionMapManager, and a BlockThresholds timeout that is halved for isolated positions.
 */
package obredor.trmt.block;

import obredor.trmt.TRMTBlocks;
import obredor.trmt.TRMTConfig;
import obredor.trmt.erosion.BlockThresholds;
import obredor.trmt.erosion.ChunkErosionMap;
import obredor.trmt.erosion.ErosionEntry;
import obredor.trmt.erosion.ErosionMapManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class ErodedGrassBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Stages run from 0 to 4; ErodedDirtBlock hands over at stage 4, so grass counts down five
     * steps from there.
     */
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 4);

    public ErodedGrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49965_().m_61090_().m_61124_(FACING, Direction.SOUTH).m_61124_(STAGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, STAGE);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // Feature gate
        if (!TRMTConfig.get().deErosion.grassEnabled) return;

        ErosionMapManager manager = ErosionMapManager.getInstance();
        ChunkErosionMap chunkMap = manager.getChunkMap(new ChunkPos(pos));
        ErosionEntry entry = chunkMap != null ? chunkMap.getEntry(pos) : null;

        int blockStage = state.m_61143_(STAGE);
        long currentTime = world.m_46467_();
        // The threshold is looked up by stage plus one, so stage 0 asks for level 1 and stage 4
        // for level 5.
        long timeout = BlockThresholds.getGrassDeErosionTimeout(blockStage + 1);

        if (BlockThresholds.isIsolated(world, pos, manager)) {
            timeout /= 2;
        }

        // With no entry recorded the block steps at once; otherwise it waits until more than
        // timeout ticks have passed since the last touch.
        if (entry != null && currentTime - entry.getLastTouchedGameTime() <= timeout) return;

        if (blockStage > 0) {
            world.m_7731_(pos, state.m_61124_(STAGE, blockStage - 1), 3);
            manager.removeEntry(pos);
            manager.writeCooldownEntry(pos, TRMTBlocks.ERODED_GRASS_BLOCK, currentTime);
        } else {
            // Last step: the entry is removed and, unlike the other branch, no cooldown entry is
            // written, so nothing more is recorded for this position here.
            world.m_7731_(pos, Blocks.f_50440_.m_49966_(), 3);
            manager.removeEntry(pos);
        }
    }
}
