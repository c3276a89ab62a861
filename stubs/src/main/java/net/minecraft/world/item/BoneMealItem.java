// Stand-in for Minecraft's BoneMealItem; its own use on a block is not rebuilt.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class BoneMealItem extends Item {
    public BoneMealItem() {
        super(0);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }
}
