/*
 * Intercepts the shovel's m_6225_ at its start. When the targeted block is an eroded grass block
 * or eroded dirt, it plays a sound. On the side where f_46443_ is false, it also replaces the
 * block, removes the position from the ErosionMapManager singleton and wears the held item. It
 * then supplies its own result.
 */
package obredor.trmt.mixin;

import obredor.trmt.TRMTBlocks;
import obredor.trmt.erosion.ErosionMapManager;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes shovels flatten eroded grass and eroded dirt blocks into dirt_path
 * and removes the position from the erosion map.
 */
@Mixin(ShovelItem.class)
public class ShovelItemMixin {

    @Inject(method = "m_6225_", at = @At("HEAD"), cancellable = true)
    private void trmt$flattenErodedBlocks(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        BlockPos pos = context.m_8083_();
        Level world = context.m_43725_();
        BlockState state = world.m_8055_(pos);

        if (!state.m_60713_(TRMTBlocks.ERODED_GRASS_BLOCK)
                && !state.m_60713_(TRMTBlocks.ERODED_DIRT)) {
            // Returning without setting a value leaves the call uncancelled, so the shovel's own
            // logic handles every other block.
            return;
        }

        Player player = context.m_43723_();
        world.m_5594_(player, pos, SoundEvents.f_12406_, SoundSource.BLOCKS, 1.0f, 1.0f);

        // The sound plays on both sides, but only this branch changes the block and the erosion
        // map.
        if (!world.f_46443_) {
            world.m_7731_(pos, Blocks.f_152481_.m_49966_(), 11);
            ErosionMapManager.getInstance().removeEntry(pos);
            // Item wear needs a player, but a null player still converts the block.
            if (player != null) {
                context.m_43722_().m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
            }
        }

        // Setting the return value cancels m_6225_, so its original body never runs for eroded
        // blocks.
        cir.setReturnValue(InteractionResult.m_19078_(world.f_46443_));
    }
}
