/*
 * The mod's client entrypoint: registers the model loading plugin that wraps the eroded grass block's models.
 */
package obredor.trmt.client;

import obredor.trmt.client.render.ErodedGrassBlockModels;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TRMTClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ErodedGrassBlockModels.register();
    }
}
