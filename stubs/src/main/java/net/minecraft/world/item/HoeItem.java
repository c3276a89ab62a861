// Stand-in for Minecraft's HoeItem; its own use on a block is not rebuilt.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class HoeItem extends Item {
    public HoeItem() {
        super(250);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }
}
