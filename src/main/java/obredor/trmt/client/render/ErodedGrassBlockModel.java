/*
 * The eroded grass block's baked model: it wraps the model baked for the block and forwards to it.
 */
package obredor.trmt.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.minecraft.client.resources.model.BakedModel;

@Environment(EnvType.CLIENT)
public class ErodedGrassBlockModel extends ForwardingBakedModel {
    public ErodedGrassBlockModel(BakedModel model) {
        this.wrapped = model;
    }
}
