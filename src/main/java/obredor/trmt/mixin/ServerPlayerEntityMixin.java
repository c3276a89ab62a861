/*
 * Injected at the TAIL of ServerPlayer's m_8119_, this code erodes the ground a player or the
 * player's vehicle stands on, using the shared ErosionMapManager singleton. Each call resolves one
 * ground position, steps and possibly breaks vegetation above it, and steps and possibly
 * transforms the ground block, which is then broadcast. Three neighbours, ahead and to each side
 * of the player's m_6350_ direction, get smaller unbroadcast steps. The per-player
 * trmt$lastGroundPos field limits counting to once per position entered.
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
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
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
 * Hooks player movement each tick to trigger erosion.
 */
@Mixin(ServerPlayer.class)
public class ServerPlayerEntityMixin {

    /**
     * Last ground position counted; cleared whenever the supporting entity loses contact, so
     * landing again on the same position counts.
     */
    @Unique private BlockPos trmt$lastGroundPos = null;

    @Inject(method = "m_8119_", at = @At("TAIL"))
    private void trmt$onTick(CallbackInfo ci) {
        ServerPlayer player  = (ServerPlayer)(Object)this;
        // When riding, contact, position and the LIGHTNESS check come from the vehicle, while
        // facing and the level still come from the player.
        Entity       vehicle = player.m_20202_();
        boolean      mounted = vehicle != null;

        boolean onGround = mounted ? vehicle.m_20096_() : player.m_20096_();
        if (!onGround) { trmt$lastGroundPos = null; return; }

        // Resolve block under the supporting entity
        BlockPos groundPos = (mounted ? vehicle.m_20183_() : player.m_20183_()).m_7495_();
        Level    world     = player.m_9236_();

        // When the block above the computed ground is sand or eroded sand, that block is used as
        // the ground instead, lifting the position by one.
        BlockState groundUpState = world.m_8055_(groundPos.m_7494_());
        if (groundUpState.m_60713_(TRMTBlocks.ERODED_SAND) ||
            groundUpState.m_60713_(Blocks.f_49992_))
            groundPos = groundPos.m_7494_();

        // The position is stored before the LIGHTNESS checks, so a light player still marks
        // positions and is not counted for the current position when the effect ends.
        if (groundPos.equals(trmt$lastGroundPos)) return;
        trmt$lastGroundPos = groundPos.m_7949_();

        // Lightness on the player (when on foot) or on a living vehicle prevents erosion
        if (!mounted && player.m_21023_(TRMTEffects.LIGHTNESS)) return;
        // A vehicle that is not a LivingEntity cannot exempt itself, so a mounted player's own
        // effect is ignored there.
        if (vehicle instanceof LivingEntity lv && lv.m_21023_(TRMTEffects.LIGHTNESS)) return;

        BlockState state = world.m_8055_(groundPos);
        Block      block = state.m_60734_();

        // Riding scales the player multiplier by the mounted multiplier; for example 1.0 and 2.0
        // give 2.0 per step, while on foot the factor is 1.
        float mult = TRMTConfig.get().erosionMultipliers.player
                   * (mounted ? TRMTConfig.get().erosionMultipliers.mounted : 1.0f);
        ErosionMapManager manager  = ErosionMapManager.getInstance();
        long              gameTime = world.m_46467_();
        TRMTConfig.ErosionToggles erosion = TRMTConfig.get().erosion;

        // Vegetation standing on the ground block is stepped and may break
        BlockPos  vegPos   = groundPos.m_7494_();
        BlockState vegState = world.m_8055_(vegPos);
        // Vegetation is stepped whether or not the ground block below is tracked, and vegState is
        // read before any break so the broadcast still names the plant.
        if (erosion.vegetationEnabled && BlockThresholds.isVegetation(vegState.m_60734_())) {
            manager.onStep(vegPos, vegState.m_60734_(), 1.0f * mult, gameTime);
            trmt$tryBreakVegetation(world, manager, vegPos, vegState);
            manager.broadcastEntryUpdate(vegPos, vegState.m_60734_());
        }


        // Only erodible ground blocks enabled in the config are tracked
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

        // Blocks ahead and to the sides get partial steps; only the block underfoot is broadcast
        Direction facing = player.m_6350_();
        Direction left    = facing.m_122428_();
        Direction right   = facing.m_122427_();
        // Neighbours are taken around the resolved ground position; with a multiplier of 1.5 the
        // forward block gets 0.3 and each side 0.75.
        trmt$stepAdjacent(world, manager, groundPos.m_121945_(facing), 0.2f * mult, gameTime);
        trmt$stepAdjacent(world, manager, groundPos.m_121945_(left),   0.5f * mult, gameTime);
        trmt$stepAdjacent(world, manager, groundPos.m_121945_(right),  0.5f * mult, gameTime);
    }

    /**
     * Adds a weighted step to a neighbour and may transform it, with no vegetation handling and no
     * broadcast. Neighbours have no per-position memory, so standing next to them does not repeat
     * steps, since the whole path runs only when the ground position changes.
     */
    @Unique private static void trmt$stepAdjacent(
            Level world, ErosionMapManager manager, BlockPos pos, float amount, long gameTime) {
        BlockState adjState = world.m_8055_(pos);
        TRMTConfig.ErosionToggles erosion = TRMTConfig.get().erosion;
        // This is the negation of the tracked test for the ground block: it returns unless the
        // neighbour is an enabled grass, dirt, sand or leaves block.
        if ((!erosion.grassEnabled  || (!adjState.m_60713_(Blocks.f_50440_) && !adjState.m_60713_(TRMTBlocks.ERODED_GRASS_BLOCK))) &&
            (!erosion.dirtEnabled   || (!adjState.m_60713_(Blocks.f_50493_) && !adjState.m_60713_(TRMTBlocks.ERODED_DIRT))) &&
            (!erosion.sandEnabled   || (!adjState.m_60713_(Blocks.f_49992_) && !adjState.m_60713_(TRMTBlocks.ERODED_SAND))) &&
            !(erosion.leavesEnabled && BlockThresholds.isLeaves(adjState.m_60734_())))
            return;
        manager.onStep(pos, adjState.m_60734_(), amount, gameTime);
        trmt$tryTransform(world, manager, pos);
    }

    /**
     * Breaks a plant once its entry's walked-on count reaches its threshold; with no entry, or
     * below the threshold, it returns. For the lower half of a DoublePlantBlock, the upper half is
     * removed first if it is the same block. f_50359_ is then replaced by the f_50034_ default
     * state without the drop roll.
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
     * testing block kinds in a fixed order with a return after each; changed blocks lose their
     * entry, so the count restarts.
     */
    @Unique private static void trmt$tryTransform(
            Level world, ErosionMapManager manager, BlockPos pos) {
        BlockState         state = world.m_8055_(pos);
        ErosionEntry       entry = manager.getChunkMap(new ChunkPos(pos)).getEntry(pos);
        if (entry == null || entry.getWalkedOnCount() < entry.getThreshold()) return;
        if (state.m_60713_(Blocks.f_49992_)) {
            // Sand converts only when m_60795_ holds for the block above; otherwise the entry
            // stays at or over its threshold and the next step retries.
            if (!world.m_8055_(pos.m_7494_()).m_60795_()) return;
            Direction f = trmt$rotationToFacing(BlockThresholds.posRotation(pos));
            world.m_7731_(pos,
                TRMTBlocks.ERODED_SAND.m_49966_().m_61124_(ErodedSandBlock.FACING, f)
                    .m_61124_(ErodedSandBlock.STAGE, 0), 3);
            manager.removeEntry(pos);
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

        // Leaves are broken outright with their own drop chance instead of going through stages.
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

        // Eroded dirt climbs up to stage 3, then becomes ERODED_COARSE_DIRT with the same facing.
        if (state.m_60713_(TRMTBlocks.ERODED_DIRT)) {
            Direction f  = state.m_61143_(ErodedDirtBlock.FACING);
            int       st = state.m_61143_(ErodedDirtBlock.STAGE);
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
     * Maps 1 to west, 2 to north and 3 to east; 0 and any other value give south.
     */
    @Unique private static Direction trmt$rotationToFacing(int rotation) {
        return switch (rotation) {
            case 1  -> Direction.WEST;
            case 2  -> Direction.NORTH;
            case 3  -> Direction.EAST;
            default -> Direction.SOUTH;
        };
    }

}
