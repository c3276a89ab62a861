// Stand-in for Minecraft's Item: its durability, and a use on a block that does nothing unless overridden.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
    final int maxDamage;

    public Item(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }
}
