// Stand-in for the Fabric API's ForwardingBakedModel: a baked model that forwards to the one it wraps.
package net.fabricmc.fabric.api.renderer.v1.model;

import net.minecraft.client.resources.model.BakedModel;

public abstract class ForwardingBakedModel implements BakedModel {
    protected BakedModel wrapped;

    public BakedModel getWrappedModel() {
        return wrapped;
    }
}
