/*
 * Steps eroded dirt back toward grass over time, one stage for each qualifying m_213898_ call.
 * Each call first checks the config gate. It then compares the game time with the last-touched
 * time that ErosionMapManager keeps for the position, against a per-block timeout from
 * BlockThresholds that is halved for isolated blocks. Once the timeout has passed, coarse dirt
 * becomes eroded dirt at stage 3, eroded dirt counts its stage down to 0, and stage 0 turns into
 * eroded grass at stage 4. Every step clears the entry and writes a fresh cooldown entry stamped
 * with the current time, which restarts the wait.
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
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * One class serves both ERODED_COARSE_DIRT and ERODED_DIRT; m_213898_ tells them apart by block
 * identity, and any other block built from this class never changes there.
 */
public class ErodedDirtBlock extends Block {
    /**
     * Full cube from 0 to 16 on every axis, returned by both shape methods below.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 16, 16);

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Dirt stages run from 0 to 3; coarse dirt enters at 3, the highest, so it needs three more
     * steps before it becomes grass.
     */
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 3);

    public ErodedDirtBlock(BlockBehaviour.Properties properties) {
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
        if (!TRMTConfig.get().deErosion.dirtEnabled) return;

        ErosionMapManager manager = ErosionMapManager.getInstance();
        ChunkErosionMap chunkMap = manager.getChunkMap(new ChunkPos(pos));
        // A missing chunk map or entry leaves entry null, which skips the timeout check below so
        // the block steps on this same call.
        ErosionEntry entry = chunkMap != null ? chunkMap.getEntry(pos) : null;

        long currentTime = world.m_46467_();
        long timeout = BlockThresholds.getDirtDeErosionTimeout(state.m_60734_());

        if (BlockThresholds.isIsolated(world, pos, manager)) {
            // Integer halving truncates, e.g. a timeout of 1001 becomes 500.
            timeout /= 2;
        }

        // Example: a timeout of 1000 is halved to 500; the block was last touched at 1200 and the
        // time is now 1600, so 400 <= 500 and nothing changes until the elapsed time is over 500.
        if (entry != null && currentTime - entry.getLastTouchedGameTime() <= timeout) return;

        Direction facing = state.m_61143_(FACING);
        Block block = state.m_60734_();

        if (block == TRMTBlocks.ERODED_COARSE_DIRT) {
            world.m_7731_(pos, TRMTBlocks.ERODED_DIRT.m_49966_().m_61124_(FACING, facing).m_61124_(STAGE, 3), 3);
            manager.removeEntry(pos);
            manager.writeCooldownEntry(pos, TRMTBlocks.ERODED_DIRT, currentTime);
        } else if (block == TRMTBlocks.ERODED_DIRT) {
            int stage = state.m_61143_(STAGE);
            if (stage > 0) {
                world.m_7731_(pos, state.m_61124_(STAGE, stage - 1), 3);
                manager.removeEntry(pos);
                manager.writeCooldownEntry(pos, TRMTBlocks.ERODED_DIRT, currentTime);
            } else {
                world.m_7731_(pos, TRMTBlocks.ERODED_GRASS_BLOCK.m_49966_().m_61124_(ErodedGrassBlock.FACING, facing).m_61124_(ErodedGrassBlock.STAGE, 4), 3);
                manager.removeEntry(pos);
                manager.writeCooldownEntry(pos, TRMTBlocks.ERODED_GRASS_BLOCK, currentTime);
            }
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
