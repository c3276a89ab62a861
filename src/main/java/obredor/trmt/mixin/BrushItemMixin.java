/*
 * Lets a brush wear eroded sand down one stage at a time, while the vanilla brushing code still
 * runs. Progress is kept per player UUID in one static map shared by all brushes. Starting a use
 * resets the count to 0. The per-tick injection advances it only on every tenth tick of the use,
 * and only while the player's hit result is an eroded sand block. When the count reaches
 * BRUSH_TICKS_TO_COMPLETE the stage drops by one, or the block becomes Blocks.f_49992_ at stage 0.
 * The brush then loses one durability, level event 2005 fires and the count restarts.
 */
package obredor.trmt.mixin;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import obredor.trmt.TRMTBlocks;
import obredor.trmt.block.ErodedSandBlock;
import obredor.trmt.erosion.ErosionMapManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BrushItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BrushItem.class)
public class BrushItemMixin {

    private static final int BRUSH_TICKS_TO_COMPLETE = 2; // brush strokes needed per stage

    @Shadow private HitResult m_280200_(LivingEntity user) { return null; }

    /**
     * Concurrent map keyed by player UUID. An entry is removed only when the player aims at
     * something other than eroded sand; otherwise it is overwritten.
     */
    @Unique
    private static final ConcurrentHashMap<UUID, Integer> trmt$brushProgress = new ConcurrentHashMap<>();

    @Inject(method = "m_6225_", at = @At("HEAD"))
    private void trmt$resetProgress(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        Player player = context.m_43723_();
        if (player != null) {
            trmt$brushProgress.put(player.m_20148_(), 0);
        }
    }

    @Inject(method = "m_5929_", at = @At("HEAD"))
    private void trmt$onBrushTick(Level world, LivingEntity user, ItemStack stack, int remainingUseTicks,
                                   CallbackInfo ci) {
        if (world.m_5776_()) return;
        if (!(user instanceof Player player)) return;

        // Counts use ticks from 1, taking 200 as the first remainingUseTicks value. For example,
        // remainingUseTicks 196 gives tick 5, which passes the gate below. The gate admits ticks
        // 5, 15, 25 and so on.
        int currentTick = 200 - remainingUseTicks + 1;
        if (currentTick % 10 != 5) return;

        HitResult hitResult = m_280200_(user);
        if (!(hitResult instanceof BlockHitResult blockHitResult) ||
                hitResult.m_6662_() != HitResult.Type.BLOCK) return;

        BlockPos pos = blockHitResult.m_82425_();
        BlockState state = world.m_8055_(pos);

        if (!state.m_60713_(TRMTBlocks.ERODED_SAND)) {
            // Aiming away from eroded sand discards partial progress, so it cannot carry over to
            // another block.
            trmt$brushProgress.remove(player.m_20148_());
            return;
        }

        UUID uuid = player.m_20148_();
        int progress = trmt$brushProgress.getOrDefault(uuid, 0);
        // With a threshold of 2, tick 5 stores 1 and tick 15 reaches 2 and erodes the block.
        // Continuous brushing therefore removes one stage every 20 ticks.
        progress++;

        if (progress < BRUSH_TICKS_TO_COMPLETE) {
            trmt$brushProgress.put(uuid, progress);
            return;
        }

        ErosionMapManager manager = ErosionMapManager.getInstance();
        int stage = state.m_61143_(ErodedSandBlock.STAGE);
        if (stage > 0) {
            world.m_7731_(pos, state.m_61124_(ErodedSandBlock.STAGE, stage - 1), 3);
            manager.removeEntry(pos);
            manager.writeCooldownEntry(pos, TRMTBlocks.ERODED_SAND, world.m_46467_());
        } else {
            // At stage 0 the block leaves the eroded set, and no cooldown entry is written.
            world.m_7731_(pos, Blocks.f_49992_.m_49966_(), 3);
            manager.removeEntry(pos);
        }

        // The damage callback is given the slot found by comparing the brush stack with the
        // off-hand item, with main hand as the default.
        EquipmentSlot slot = stack.equals(player.m_6844_(EquipmentSlot.OFFHAND))
                ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
        stack.m_41622_(1, player, p -> p.m_21166_(slot));
        world.m_46796_(2005, pos, 0);
        trmt$brushProgress.put(uuid, 0);
    }
}
