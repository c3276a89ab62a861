/*
 * Checks that the settings file steers erosion and recovery, and that without a file the defaults
 * come back and are written out. A file switches off grass erosion and dirt recovery. Steps on
 * grass and dirt then wear only the dirt, and a late random tick leaves the eroded dirt as it is.
 * After that the file is deleted and the settings are reloaded.
 */
package obredor.trmt;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

class ConfigTest {
    private static final Path FILE = Path.of("config", "trmt.json");

    /** Forgets the loaded settings, so the next get() reads the file as at the game's start. */
    private static void restart() throws ReflectiveOperationException {
        Field instance = TRMTConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    void theFileSwitchesFamiliesOffAndAMissingFileGetsTheDefaults() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"erosion\": {\"grassEnabled\": false}, \"deErosion\": {\"dirtEnabled\": false}}");
        restart();
        try {
            Scene scene = new Scene();
            ServerPlayer player = new ServerPlayer(scene.server);
            BlockPos grass = scene.set(0, 64, 0, Blocks.f_50440_);
            BlockPos dirt = scene.set(4, 64, 0, Blocks.f_50493_);
            // Twelve steps pass the grass threshold of 10 and eight reach the dirt threshold of 8,
            // so only the disabled toggle can keep the grass unchanged.
            scene.step(player, grass, 12);
            scene.step(player, dirt, 8);
            assertEquals("grass_block", scene.at(grass));
            assertEquals("eroded_dirt 1", scene.at(dirt));
            scene.level.setGameTime(1_000_000);
            TRMTBlocks.ERODED_DIRT.m_213898_(scene.level.m_8055_(dirt), scene.level, dirt, null);
            assertEquals("eroded_dirt 1", scene.at(dirt));
        } finally {
            Files.delete(FILE);
            restart();
        }
        // With the file gone, get() writes the defaults back, and the last assertion reads them
        // from disk.
        assertTrue(TRMTConfig.get().erosion.grassEnabled);
        assertEquals(2.0f, TRMTConfig.get().erosionMultipliers.mounted);
        assertTrue(Files.readString(FILE).contains("\"vegetationEnabled\": true"));
    }
}
