/*
 * Lets a hoe turn eroded grass and eroded dirt into Blocks.f_50093_, cancelling the original
 * method for these two blocks only. Tilling is refused with PASS when the block above is neither
 * m_60795_ nor m_247087_, or when the clicked face is DOWN. Otherwise the sound plays for the
 * player. Only when f_46443_ is false is the block replaced with flags 11, its ErosionMapManager
 * entry removed without a cooldown, and the hoe damaged by one when a player exists.
 */
package obredor.trmt.mixin;

import obredor.trmt.TRMTBlocks;
import obredor.trmt.erosion.ErosionMapManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(HoeItem.class)
public class HoeItemMixin {

    @Inject(method = "m_6225_", at = @At("HEAD"), cancellable = true)
    private void trmt$tillErodedBlocks(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        BlockPos pos = context.m_8083_();
        Level world = context.m_43725_();
        BlockState state = world.m_8055_(pos);

        boolean isErodedGrass = state.m_60713_(TRMTBlocks.ERODED_GRASS_BLOCK);
        boolean isErodedDirt = state.m_60713_(TRMTBlocks.ERODED_DIRT);

        // Any other block returns without a value, so the original hoe logic handles it.
        if (!isErodedGrass && !isErodedDirt) return;

        BlockState above = world.m_8055_(pos.m_7494_());
        if (!above.m_60795_() && !above.m_247087_()) {
            // PASS still cancels the original method, so the vanilla tilling rules never see an
            // eroded block.
            cir.setReturnValue(InteractionResult.PASS);
            return;
        }

        if (context.m_43719_() == Direction.DOWN) {
            cir.setReturnValue(InteractionResult.PASS);
            return;
        }

        Player player = context.m_43723_();
        world.m_5594_(player, pos, SoundEvents.f_11955_, SoundSource.BLOCKS, 1.0f, 1.0f);

        if (!world.f_46443_) {
            world.m_7731_(pos, Blocks.f_50093_.m_49966_(), 11);
            ErosionMapManager.getInstance().removeEntry(pos);
            if (player != null) {
                context.m_43722_().m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
            }
        }
        // The result comes from f_46443_ through m_19078_, so it depends on which branch was taken
        // above.
        cir.setReturnValue(InteractionResult.m_19078_(world.f_46443_));
    }
}
