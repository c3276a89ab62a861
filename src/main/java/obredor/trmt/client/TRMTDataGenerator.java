/*
 * Declares a client-only Fabric data generator entrypoint whose callback adds no providers.
 */
package obredor.trmt.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

@Environment(EnvType.CLIENT)
public class TRMTDataGenerator implements DataGeneratorEntrypoint {
    /**
     * Empty body: the run receives the generator but registers nothing with it.
     */
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {}
}
