// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11955_ = new SoundEvent("minecraft:item.hoe.till");
    public static final SoundEvent f_12406_ = new SoundEvent("minecraft:item.shovel.flatten");
}
