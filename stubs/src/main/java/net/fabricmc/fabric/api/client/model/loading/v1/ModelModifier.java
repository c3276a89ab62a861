// Stand-in for the Fabric API's ModelModifier: the after-bake hook.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;

public final class ModelModifier {
    @FunctionalInterface
    public interface AfterBake {
        BakedModel modifyModelAfterBake(BakedModel model, Context context);

        interface Context {
            ResourceLocation id();
        }
    }
}
