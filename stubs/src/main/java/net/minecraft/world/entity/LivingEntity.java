// Stand-in for Minecraft's LivingEntity: effects, items by slot, what it looks at, and broken-item events.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Set<MobEffect> effects = new HashSet<>();
    private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
    private BlockPos lookingAt;

    public LivingEntity(Level level) {
        super(level);
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.contains(effect);
    }

    public void addEffect(MobEffect effect) {
        effects.add(effect);
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        // An unset slot gives null here; the game gives the empty stack.
        return items.get(slot);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        items.put(slot, stack);
    }

    /** The block the entity looks at, or null when it looks at none. */
    public BlockPos lookingAt() {
        return lookingAt;
    }

    public void lookAt(BlockPos pos) {
        lookingAt = pos;
    }

    public void m_21166_(EquipmentSlot slot) {
        // Only noted in the level's list; the game sends clients an event.
        m_9236_().seen.add("item broken in " + slot);
    }

    public void m_21190_(InteractionHand hand) {
        m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
}
