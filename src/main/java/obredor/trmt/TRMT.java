/*
 * The mod's main entrypoint: registers the Lightness effect and the eroded blocks, and hands the started server to
 * the erosion manager so that every step can be broadcast to its players.
 */
package obredor.trmt;

import obredor.trmt.erosion.ErosionMapManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public class TRMT implements ModInitializer {
    @Override
    public void onInitialize() {
        TRMTEffects.register();
        TRMTBlocks.register();
        ServerLifecycleEvents.SERVER_STARTED.register(ErosionMapManager.getInstance()::setServer);
    }
}
