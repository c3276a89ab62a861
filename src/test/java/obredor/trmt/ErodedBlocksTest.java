/*
 * Drives random ticks on the eroded blocks at chosen game times to check how and when they
 * recover, and checks sand's collision shape. Each test gets a Scene of its own, whose chunks keep
 * its blocks and erosion entries apart from those other tests leave in the shared
 * ErosionMapManager.
 */
package obredor.trmt;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import obredor.trmt.block.ErodedGrassBlock;
import obredor.trmt.erosion.ErosionMapManager;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SandBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

class ErodedBlocksTest {
    private final Scene scene = new Scene();
    private final RandomSource random = new RandomSource();

    private void randomTick(BlockPos pos, long gameTime) {
        scene.level.setGameTime(gameTime);
        BlockState state = scene.level.m_8055_(pos);
        state.m_60734_().m_213898_(state, scene.level, pos, random);
    }

    @Test
    void randomTicksRecoverCoarseDirtStepByStepToGrass() {
        BlockPos pos = scene.set(0, 64, 0, TRMTBlocks.ERODED_COARSE_DIRT);
        List<String> seen = new ArrayList<>(List.of(scene.at(pos)));
        // One tick per day of 24000 game ticks is longer than any wait here (coarse dirt's 12000,
        // or stage 4 grass's 2400 × 5 = 12000). So every tick moves one stage until plain grass,
        // and the eleventh tick finds grass_block and leaves it.
        for (int day = 1; day <= 11; day++) {
            randomTick(pos, day * 24000L);
            seen.add(scene.at(pos));
        }
        assertEquals(List.of("eroded_coarse_dirt 0", "eroded_dirt 3", "eroded_dirt 2", "eroded_dirt 1", "eroded_dirt 0",
                "eroded_grass_block 4", "eroded_grass_block 3", "eroded_grass_block 2", "eroded_grass_block 1",
                "eroded_grass_block 0", "grass_block", "grass_block"), seen);
    }

    @Test
    void recoveryWaitsWhileTheTimeoutHasNotPassedAndHalvesItWhenIsolated() {
        // Coarse dirt beside other eroded ground waits its whole 12000 ticks.
        BlockPos coarse = scene.set(0, 64, 0, TRMTBlocks.ERODED_COARSE_DIRT);
        scene.set(1, 64, 0, TRMTBlocks.ERODED_DIRT);
        // Touched at 1000, the coarse dirt must wait more than 12000 ticks: at 13000 exactly 12000
        // have passed and nothing changes, and at 13001 it moves on.
        ErosionMapManager.getInstance().writeCooldownEntry(coarse, TRMTBlocks.ERODED_COARSE_DIRT, 1000);
        randomTick(coarse, 13000);
        assertEquals("eroded_coarse_dirt 0", scene.at(coarse));
        randomTick(coarse, 13001);
        assertEquals("eroded_dirt 3", scene.at(coarse));

        // Lone eroded grass at stage 0 (level 1, 2400 ticks) waits half of that.
        BlockPos grass = scene.set(8, 64, 0, TRMTBlocks.ERODED_GRASS_BLOCK.m_49966_().m_61124_(ErodedGrassBlock.STAGE, 0));
        // Its neighbours at x 7 and 9 are plain, so the wait halves from 2400 to 1200: 1200 ticks
        // by 2200 are not enough, and 1201 by 2201 are.
        ErosionMapManager.getInstance().writeCooldownEntry(grass, TRMTBlocks.ERODED_GRASS_BLOCK, 1000);
        randomTick(grass, 2200);
        assertEquals("eroded_grass_block 0", scene.at(grass));
        randomTick(grass, 2201);
        assertEquals("grass_block", scene.at(grass));
    }

    @Test
    void sandHasAFullCubeCollisionShape() throws NoSuchMethodException {
        BlockPos pos = scene.set(0, 64, 0, Blocks.f_49992_);
        assertEquals(VoxelShape.BLOCK, Blocks.f_49992_.m_5939_(scene.level.m_8055_(pos), scene.level, pos, null));
        // The stand-in SandBlock declares no shape of its own: SandBlockMixin adds it.
        assertNotNull(SandBlock.class.getDeclaredMethod("m_5939_", BlockState.class, BlockGetter.class, BlockPos.class,
                CollisionContext.class));
    }
}
