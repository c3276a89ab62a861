// Stand-in for the Fabric API's FabricDataGenerator; packs and providers are not rebuilt, as the mod adds none.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
