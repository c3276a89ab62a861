/*
 * Takes over bone meal use on three eroded blocks, moving each one a step back toward a less
 * eroded block per use. The head injection acts only on a ServerLevel. For any other block it
 * returns without cancelling, so the original method runs as usual. Each handled use clears the
 * position's ErosionMapManager entry and records a cooldown when the result is still an eroded
 * block. It then consumes one item, fires level event 2005 at the position and returns SUCCESS.
 */
package obredor.trmt.mixin;

import obredor.trmt.TRMTBlocks;
import obredor.trmt.block.ErodedDirtBlock;
import obredor.trmt.block.ErodedGrassBlock;
import obredor.trmt.erosion.ErosionMapManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BoneMealItem.class)
public class BoneMealItemMixin {

    @Inject(method = "m_6225_", at = @At("HEAD"), cancellable = true)
    private void trmt$onBoneMealUse(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        Level world = context.m_43725_();
        // On a non-server level nothing is intercepted, and the original method proceeds.
        if (!(world instanceof ServerLevel serverWorld)) return;

        BlockPos pos = context.m_8083_();
        BlockState state = world.m_8055_(pos);
        Block block = state.m_60734_();

        ErosionMapManager manager = ErosionMapManager.getInstance();
        long currentTime = serverWorld.m_46467_();

        // Example starting from eroded coarse dirt. Use 1 gives eroded dirt stage 3, and uses 2 to
        // 4 bring it to stage 0. Use 5 gives eroded grass stage 4, and uses 6 to 9 bring it to
        // stage 0. Use 10 gives Blocks.f_50440_.
        if (block == TRMTBlocks.ERODED_GRASS_BLOCK) {
            int stage = state.m_61143_(ErodedGrassBlock.STAGE);
            if (stage > 0) {
                world.m_7731_(pos, state.m_61124_(ErodedGrassBlock.STAGE, stage - 1), 3);
                manager.removeEntry(pos);
                manager.writeCooldownEntry(pos, TRMTBlocks.ERODED_GRASS_BLOCK, currentTime);
            } else {
                // Leaving the eroded blocks removes the map entry without writing a cooldown.
                world.m_7731_(pos, Blocks.f_50440_.m_49966_(), 3);
                manager.removeEntry(pos);
            }
        } else if (block == TRMTBlocks.ERODED_DIRT) {
            int stage = state.m_61143_(ErodedDirtBlock.STAGE);
            Direction facing = state.m_61143_(ErodedDirtBlock.FACING);
            if (stage > 0) {
                world.m_7731_(pos, state.m_61124_(ErodedDirtBlock.STAGE, stage - 1), 3);
                manager.removeEntry(pos);
                manager.writeCooldownEntry(pos, TRMTBlocks.ERODED_DIRT, currentTime);
            } else {
                // stage 0 → eroded grass block at stage 4, keeping the facing
                world.m_7731_(pos, TRMTBlocks.ERODED_GRASS_BLOCK.m_49966_()
                        .m_61124_(ErodedGrassBlock.FACING, facing)
                        .m_61124_(ErodedGrassBlock.STAGE, 4), 3);
                manager.removeEntry(pos);
                manager.writeCooldownEntry(pos, TRMTBlocks.ERODED_GRASS_BLOCK, currentTime);
            }
        } else if (block == TRMTBlocks.ERODED_COARSE_DIRT) {
            // One bone meal → eroded dirt at stage 3, keeping the facing
            Direction facing = state.m_61143_(ErodedDirtBlock.FACING);
            world.m_7731_(pos, TRMTBlocks.ERODED_DIRT.m_49966_()
                    .m_61124_(ErodedDirtBlock.FACING, facing)
                    .m_61124_(ErodedDirtBlock.STAGE, 3), 3);
            manager.removeEntry(pos);
            manager.writeCooldownEntry(pos, TRMTBlocks.ERODED_DIRT, currentTime);
        } else {
            return;
        }

        Player player = context.m_43723_();
        // No item is taken when there is no player or when m_7500_ returns true.
        if (player != null && !player.m_7500_()) context.m_43722_().m_41774_(1);
        serverWorld.m_46796_(2005, pos, 0);
        // Setting the return value cancels the original method, so the vanilla bone meal logic
        // never also runs on these blocks.
        cir.setReturnValue(InteractionResult.SUCCESS);
    }
}
