// Stand-in for Minecraft's ShovelItem; its own use on a block is not rebuilt.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class ShovelItem extends Item {
    public ShovelItem() {
        super(250);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }
}
