// Stand-in for Minecraft's BuiltInRegistries: the effect and block registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<MobEffect> f_256974_ = new Registry<>();
    public static final Registry<Block> f_256975_ = new Registry<>();
}
