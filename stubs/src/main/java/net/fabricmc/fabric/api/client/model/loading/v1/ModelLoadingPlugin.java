// Stand-in for the Fabric API's ModelLoadingPlugin: plugins registered for the model loader.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.Event;

public interface ModelLoadingPlugin {
    List<ModelLoadingPlugin> REGISTERED = new ArrayList<>();

    void onInitializeModelLoader(Context pluginContext);

    static void register(ModelLoadingPlugin plugin) {
        REGISTERED.add(plugin);
    }

    interface Context {
        Event<ModelModifier.AfterBake> modifyModelAfterBake();
    }
}
