/*
 * Injected at the TAIL of Mob's m_8119_ on server levels, this code turns a mob's ground contact
 * into erosion steps recorded in the shared ErosionMapManager singleton. Each call resolves one
 * ground position and the vegetation position above it, records a step with onStep, and lets
 * trmt$tryBreakVegetation or trmt$tryTransform replace blocks whose entry has reached its
 * threshold. It then broadcasts the entry, in that order, so the broadcast follows any change. The
 * per-mob trmt$lastGroundPos field makes a mob count once per position it enters rather than once
 * per call.
 */
package obredor.trmt.mixin;

import java.util.concurrent.ThreadLocalRandom;

import obredor.trmt.TRMTBlocks;
import obredor.trmt.TRMTConfig;
import obredor.trmt.TRMTEffects;
import obredor.trmt.block.ErodedDirtBlock;
import obredor.trmt.block.ErodedGrassBlock;
import obredor.trmt.block.ErodedSandBlock;
import obredor.trmt.erosion.BlockThresholds;
import obredor.trmt.erosion.ErosionEntry;
import obredor.trmt.erosion.ErosionMapManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Erodes the ground under leashed mobs while they stand on it.
 * Only ground contact counts; mobs in the air leave no trace.
 */
@Mixin(Mob.class)
public class MobEntityMixin {

    /**
     * Last ground position that was counted for this mob; null means the next grounded call counts
     * whatever position it resolves.
     */
    @Unique private BlockPos trmt$lastGroundPos = null;

    @Inject(method = "m_8119_", at = @At("TAIL"))
    private void trmt$onTick(CallbackInfo ci) {
        Mob mob = (Mob)(Object)this;
        // Erosion state and block changes are handled on the server level; any other level returns
        // before any state is touched.
        if (!(mob.m_9236_() instanceof ServerLevel)) return;

        // Clearing the remembered position here means a mob that leaves contact and lands again on
        // the same position is counted again.
        if (!mob.m_20096_()) { trmt$lastGroundPos = null; return; }
        // Mobs failing m_21523_ return here, so they erode nothing and their remembered position
        // is left as it was.
        if (!mob.m_21523_()) return;

        // This returns before trmt$lastGroundPos is updated, so when the LIGHTNESS effect ends,
        // the position the mob stands on is counted on the next call.
        if (mob.m_21023_(TRMTEffects.LIGHTNESS)) return;

        BlockPos groundPos = mob.m_20183_().m_7495_();
        Level    world     = mob.m_9236_();

        BlockState groundUpState = world.m_8055_(groundPos.m_7494_());
        // When the block above the computed ground is sand or eroded sand, that block is used as
        // the ground instead, lifting the position by one.
        if (groundUpState.m_60713_(TRMTBlocks.ERODED_SAND) || groundUpState.m_60713_(Blocks.f_49992_))
            groundPos = groundPos.m_7494_();

        // Standing still or staying on one position adds nothing; only a change of resolved
        // position reaches the step logic.
        if (groundPos.equals(trmt$lastGroundPos)) return;
        trmt$lastGroundPos = groundPos.m_7949_();

        // The per-step weight is the player multiplier times the leash multiplier; for example 1.0
        // and 0.5 give 0.5 per step.
        float mult = TRMTConfig.get().erosionMultipliers.player
                   * TRMTConfig.get().erosionMultipliers.leash;
        ErosionMapManager manager  = ErosionMapManager.getInstance();
        long              gameTime = world.m_46467_();
        TRMTConfig.ErosionToggles erosion = TRMTConfig.get().erosion;

        BlockPos  vegPos   = groundPos.m_7494_();
        BlockState vegState = world.m_8055_(vegPos);
        // Vegetation is stepped whether or not the ground block below is tracked, so plants on
        // untracked ground can still break.
        if (erosion.vegetationEnabled && BlockThresholds.isVegetation(vegState.m_60734_())) {
            manager.onStep(vegPos, vegState.m_60734_(), 1.0f * mult, gameTime);
            trmt$tryBreakVegetation(world, manager, vegPos, vegState);
            // vegState was read before any break, so the broadcast still names the plant's block
            // even if it has just been removed.
            manager.broadcastEntryUpdate(vegPos, vegState.m_60734_());
        }

        BlockState state = world.m_8055_(groundPos);
        Block      block = state.m_60734_();

        // A ground block counts only if its family is enabled in the config; both the plain and
        // the eroded form of grass, dirt and sand are accepted so that a block can keep advancing
        // stages.
        boolean tracked =
            (erosion.grassEnabled  && (state.m_60713_(Blocks.f_50440_) || state.m_60713_(TRMTBlocks.ERODED_GRASS_BLOCK))) ||
            (erosion.dirtEnabled   && (state.m_60713_(Blocks.f_50493_) || state.m_60713_(TRMTBlocks.ERODED_DIRT))) ||
            (erosion.sandEnabled   && (state.m_60713_(Blocks.f_49992_) || state.m_60713_(TRMTBlocks.ERODED_SAND))) ||
            (erosion.leavesEnabled && BlockThresholds.isLeaves(block));

        if (!tracked) return;

        // block was captured before trmt$tryTransform, so the broadcast names the block that was
        // stepped on even after a replacement.
        manager.onStep(groundPos, block, 1.0f * mult, gameTime);
        trmt$tryTransform(world, manager, groundPos);
        manager.broadcastEntryUpdate(groundPos, block);
    }

    /**
     * Breaks a plant once its entry's walked-on count reaches its threshold; with no entry, or
     * below the threshold, it returns. For the lower half of a DoublePlantBlock, the upper half is
     * removed first if it is the same block. f_50359_ is then replaced by the f_50034_ default
     * state without the drop roll. Every other plant is broken with a configured drop chance. The
     * entry is removed in both cases, so any later count at that position starts over.
     */
    @Unique private static void trmt$tryBreakVegetation(
            Level world, ErosionMapManager manager, BlockPos pos, BlockState state) {
        ErosionEntry entry = manager.getChunkMap(new ChunkPos(pos)).getEntry(pos);
        if (entry == null || entry.getWalkedOnCount() < entry.getThreshold()) return;

        if (state.m_60734_() instanceof DoublePlantBlock &&
                state.m_61143_(DoublePlantBlock.f_52858_) == DoubleBlockHalf.LOWER) {
            BlockPos upper = pos.m_7494_();
            // Flag 16 skips the shape update that would destroy the lower half, loot and all, before
            // the break below.
            if (world.m_8055_(upper).m_60713_(state.m_60734_()))
                world.m_7731_(upper, world.m_6425_(upper).m_76188_(), 19);
            if (state.m_60713_(Blocks.f_50359_)) {
                world.m_7731_(pos, Blocks.f_50034_.m_49966_(), 3);
                manager.removeEntry(pos);
                return;
            }
        }

        float dropChance = TRMTConfig.get().erosionThresholds.vegetation.dropChance;
        // A chance of 1 or more always drops, 0 or less never does, and anything between rolls
        // once; for example 0.25 drops on about a quarter of breaks.
        boolean drops = dropChance >= 1f
            || (dropChance > 0f && ThreadLocalRandom.current().nextFloat() < dropChance);
        world.m_46961_(pos, drops);
        manager.removeEntry(pos);
    }

    /**
     * Advances a ground block by one erosion step once its entry has reached the threshold,
     * testing block kinds in a fixed order with a return after each. Every branch that changes a
     * block also removes the entry, so the count restarts for the next stage.
     */
    @Unique private static void trmt$tryTransform(
            Level world, ErosionMapManager manager, BlockPos pos) {
        BlockState         state = world.m_8055_(pos);
        ErosionEntry       entry = manager.getChunkMap(new ChunkPos(pos)).getEntry(pos);
        if (entry == null || entry.getWalkedOnCount() < entry.getThreshold()) return;

        if (state.m_60713_(Blocks.f_49992_)) {
            // Sand converts only when m_60795_ holds for the block above; otherwise the entry is
            // kept at or over its threshold and the next step retries.
            if (!world.m_8055_(pos.m_7494_()).m_60795_()) return;
            // Fresh eroded blocks take a facing from BlockThresholds.posRotation, so the same
            // position always gets the same facing.
            Direction f = trmt$rotationToFacing(BlockThresholds.posRotation(pos));
            world.m_7731_(pos,
                TRMTBlocks.ERODED_SAND.m_49966_()
                    .m_61124_(ErodedSandBlock.FACING, f)
                    .m_61124_(ErodedSandBlock.STAGE, 0), 3);
            manager.removeEntry(pos);
            // Sand and grass stages write a cooldown entry for the new block, keyed on the current
            // game time.
            manager.writeCooldownEntry(pos, TRMTBlocks.ERODED_SAND, world.m_46467_());
            return;
        }

        if (state.m_60713_(TRMTBlocks.ERODED_SAND)) {
            if (!world.m_8055_(pos.m_7494_()).m_60795_()) return;
            // Stage climbs 0 to 4 and then holds; at stage 4 the entry is still removed and the
            // cooldown rewritten, so further steps change nothing visible.
            int st = state.m_61143_(ErodedSandBlock.STAGE);
            if (st < 4)
                world.m_7731_(pos, state.m_61124_(ErodedSandBlock.STAGE, st + 1), 3);
            manager.removeEntry(pos);
            manager.writeCooldownEntry(pos, TRMTBlocks.ERODED_SAND, world.m_46467_());
            return;
        }

        // Leaves skip the stage chain: the block is broken with the leaves drop chance, using the
        // same roll as for vegetation.
        if (BlockThresholds.isLeaves(state.m_60734_())) {
            float dropChance = TRMTConfig.get().erosionThresholds.leaves.dropChance;
            boolean drops = dropChance >= 1f
                || (dropChance > 0f && ThreadLocalRandom.current().nextFloat() < dropChance);
            world.m_46961_(pos, drops);
            manager.removeEntry(pos);
            return;
        }

        if (state.m_60713_(Blocks.f_50440_)) {
            Direction f = trmt$rotationToFacing(BlockThresholds.posRotation(pos));
            world.m_7731_(pos,
                TRMTBlocks.ERODED_GRASS_BLOCK.m_49966_()
                    .m_61124_(ErodedGrassBlock.FACING, f)
                    .m_61124_(ErodedGrassBlock.STAGE, 0), 3);
            manager.removeEntry(pos);
            manager.writeCooldownEntry(pos, TRMTBlocks.ERODED_GRASS_BLOCK, world.m_46467_());
            return;
        }

        // Eroded grass climbs stages 0 to 4; a step at stage 4 replaces it with ERODED_DIRT in its
        // default stage, keeping the facing, and writes no cooldown.
        if (state.m_60713_(TRMTBlocks.ERODED_GRASS_BLOCK)) {
            Direction f  = state.m_61143_(ErodedGrassBlock.FACING);
            int       st = state.m_61143_(ErodedGrassBlock.STAGE);
            if (st < 4) {
                world.m_7731_(pos, state.m_61124_(ErodedGrassBlock.STAGE, st + 1), 3);
                manager.removeEntry(pos);
                manager.writeCooldownEntry(pos, TRMTBlocks.ERODED_GRASS_BLOCK, world.m_46467_());
            } else {
                world.m_7731_(pos, TRMTBlocks.ERODED_DIRT.m_49966_()
                    .m_61124_(ErodedDirtBlock.FACING, f), 3);
                manager.removeEntry(pos);
            }
            return;
        }

        if (state.m_60713_(TRMTBlocks.ERODED_DIRT)) {
            Direction f  = state.m_61143_(ErodedDirtBlock.FACING);
            int       st = state.m_61143_(ErodedDirtBlock.STAGE);
            // Eroded dirt climbs up to stage 3; the next step replaces it with ERODED_COARSE_DIRT
            // carrying the same facing, which ends the chain here.
            if (st < 3) {
                world.m_7731_(pos, state.m_61124_(ErodedDirtBlock.STAGE, st + 1), 3);
                manager.removeEntry(pos);
            } else {
                world.m_7731_(pos, TRMTBlocks.ERODED_COARSE_DIRT.m_49966_()
                    .m_61124_(ErodedDirtBlock.FACING, f), 3);
                manager.removeEntry(pos);
            }
            return;
        }

        // Plain dirt enters the chain at stage 1 rather than 0 and writes no cooldown entry.
        if (state.m_60713_(Blocks.f_50493_)) {
            Direction f = trmt$rotationToFacing(BlockThresholds.posRotation(pos));
            world.m_7731_(pos,
                TRMTBlocks.ERODED_DIRT.m_49966_()
                    .m_61124_(ErodedDirtBlock.FACING, f)
                    .m_61124_(ErodedDirtBlock.STAGE, 1), 3);
            manager.removeEntry(pos);
            return;
        }
    }

    /**
     * Maps 1 to west, 2 to north and 3 to east; 0 and any other value, including out-of-range
     * ones, give south.
     */
    @Unique private static Direction trmt$rotationToFacing(int rotation) {
        return switch (rotation) {
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            case 3 -> Direction.EAST;
            default -> Direction.SOUTH;
        };
    }

}
