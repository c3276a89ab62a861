/*
 * The erosion numbers as constants: the steps each erodible block takes before it moves on, and the ticks eroded
 * ground waits after its last touch before it recovers a stage. It also tells plants and leaves apart, gives freshly
 * eroded blocks a facing fixed by their position, and finds positions with no eroded ground beside them.
 */
package obredor.trmt.erosion;

import obredor.trmt.TRMTBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.LeavesBlock;

public final class BlockThresholds {
    public static final int VEGETATION = 3;
    public static final int LEAVES = 2;
    public static final int SAND = 6;
    public static final int ERODED_SAND = 4;
    public static final int GRASS = 10;
    public static final int ERODED_GRASS = 5;
    public static final int DIRT = 8;
    public static final int ERODED_DIRT = 6;

    /**
     * Eroded dirt waits a quarter of a day per stage, eroded coarse dirt half a day.
     */
    public static final long DIRT_DE_EROSION_TIMEOUT = 6000;
    public static final long COARSE_DIRT_DE_EROSION_TIMEOUT = 12000;
    /**
     * Eroded grass waits this many ticks per level: level 1 (stage 0) 2400, level 5 (stage 4) 12000.
     */
    public static final long GRASS_DE_EROSION_TIMEOUT_PER_LEVEL = 2400;

    private BlockThresholds() {}

    /**
     * The steps a block takes to erode; a block outside the erodible families never reaches it.
     */
    public static int getThreshold(Block block) {
        if (isVegetation(block)) return VEGETATION;
        if (isLeaves(block)) return LEAVES;
        if (block == Blocks.f_49992_) return SAND;
        if (block == TRMTBlocks.ERODED_SAND) return ERODED_SAND;
        if (block == Blocks.f_50440_) return GRASS;
        if (block == TRMTBlocks.ERODED_GRASS_BLOCK) return ERODED_GRASS;
        if (block == Blocks.f_50493_) return DIRT;
        if (block == TRMTBlocks.ERODED_DIRT) return ERODED_DIRT;
        return Integer.MAX_VALUE;
    }

    public static long getDirtDeErosionTimeout(Block block) {
        return block == TRMTBlocks.ERODED_COARSE_DIRT ? COARSE_DIRT_DE_EROSION_TIMEOUT : DIRT_DE_EROSION_TIMEOUT;
    }

    public static long getGrassDeErosionTimeout(int level) {
        return GRASS_DE_EROSION_TIMEOUT_PER_LEVEL * level;
    }

    public static boolean isVegetation(Block block) {
        return block instanceof BushBlock;
    }

    public static boolean isLeaves(Block block) {
        return block instanceof LeavesBlock;
    }

    /**
     * A fixed hash of the position into 0..3, so the same position always gets the same facing.
     */
    public static int posRotation(BlockPos pos) {
        int hash = pos.m_123341_() * 3129871 ^ pos.m_123343_() * 116129781 ^ pos.m_123342_();
        return Math.floorMod(hash * hash * 42317861 + hash * 11 >> 16, 4);
    }

    /**
     * True when no horizontal neighbour is one of the mod's eroded blocks or has an erosion entry.
     */
    public static boolean isIsolated(BlockGetter world, BlockPos pos, ErosionMapManager manager) {
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos next = pos.m_121945_(direction);
            Block block = world.m_8055_(next).m_60734_();
            ChunkErosionMap chunkMap = manager.getChunkMap(new ChunkPos(next));
            if (block == TRMTBlocks.ERODED_GRASS_BLOCK || block == TRMTBlocks.ERODED_DIRT
                    || block == TRMTBlocks.ERODED_COARSE_DIRT || block == TRMTBlocks.ERODED_SAND
                    || (chunkMap != null && chunkMap.getEntry(next) != null)) {
                return false;
            }
        }
        return true;
    }
}
