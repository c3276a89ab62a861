// Stand-in for Minecraft's MobEffect; category and colour only matter to the HUD, which is not rebuilt.
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {
    }
}
