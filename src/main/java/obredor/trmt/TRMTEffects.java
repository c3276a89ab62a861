/*
 * Exposes the mod's LIGHTNESS effect as a static constant backed by a LightnessEffect under the
 * trmt:lightness id; startup code calls register() only so that this class gets loaded.
 */
package obredor.trmt;

import obredor.trmt.effect.LightnessEffect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

/**
 * Holds registry references for TRMT-specific mob effects.
 *
 * The effects are registered in the static field initializers, which run
 * when this class is loaded.
 */
public final class TRMTEffects {
    public static final MobEffect LIGHTNESS = Registry.m_122965_(BuiltInRegistries.f_256974_,
            new ResourceLocation("trmt", "lightness"), new LightnessEffect());

    public static void register() {
        // intentionally empty — calling it loads this class, which runs the registration above
    }

    /**
     * Private constructor: the class holds only static members and is never instantiated.
     */
    private TRMTEffects() {}
}
