/*
 * Hooks the model loading plugin's after-bake stage, which passes every baked model through this
 * lambda. The eroded grass block's models are swapped for an ErodedGrassBlockModel built around
 * the baked model, and every other model is returned unchanged.
 */
package obredor.trmt.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;

/**
 * Wraps the baked models for {@code trmt:eroded_grass_block}
 * with {@link ErodedGrassBlockModel}.
 */
@Environment(EnvType.CLIENT)
public final class ErodedGrassBlockModels {

    private ErodedGrassBlockModels() {}

    public static void register() {
        ModelLoadingPlugin.register(pluginContext -> pluginContext.modifyModelAfterBake().register(
                (model, context) -> {
                    ResourceLocation location = context.id();
                    // Only ModelResourceLocation ids can match, and the variant is never compared.
                    // Every variant whose m_135827_ is "trmt" and whose m_135815_ is
                    // "eroded_grass_block" is therefore wrapped.
                    if (location instanceof ModelResourceLocation mid
                            && "trmt".equals(mid.m_135827_())
                            && "eroded_grass_block".equals(mid.m_135815_())) {
                        return new ErodedGrassBlockModel(model);
                    }
                    return model;
                }));
    }
}
