// Stand-in for Minecraft's BrushItem; its own brushing is not rebuilt, only what the user looks at.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BrushItem extends Item {
    public BrushItem() {
        super(64);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int remainingUseTicks) {
    }

    private HitResult m_280200_(LivingEntity user) {
        BlockPos pos = user.lookingAt();
        // Null means a miss; the game ray-casts from the user's eyes instead.
        return new BlockHitResult(pos, pos == null);
    }
}
