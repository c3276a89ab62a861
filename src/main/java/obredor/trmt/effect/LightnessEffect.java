/*
 * The Lightness effect: a beneficial effect under which a player on foot, a living vehicle or a mob wears no ground.
 */
package obredor.trmt.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class LightnessEffect extends MobEffect {
    public LightnessEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xD8F0FF);
    }
}
