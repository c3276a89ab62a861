// Stand-in for Minecraft's ItemStack: an item with a count and the damage it has taken.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;

public class ItemStack {
    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getDamageValue() {
        return damage;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    /** Adds damage; at the item's durability the stack loses one item and the callback hears of the break. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        damage += amount;
        if (damage >= item.maxDamage) {
            m_41774_(1);
            damage = 0;
            onBroken.accept(entity);
        }
    }
}
