/*
 * The mod's settings, read once from config/trmt.json in the game directory with Gson. When the file is missing the
 * defaults are kept and written there; a field the file leaves out keeps its default.
 */
package obredor.trmt;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class TRMTConfig {
    private static final Path FILE = Path.of("config", "trmt.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static TRMTConfig instance;

    public DeErosion deErosion = new DeErosion();
    public ErosionToggles erosion = new ErosionToggles();
    public ErosionMultipliers erosionMultipliers = new ErosionMultipliers();
    public ErosionThresholds erosionThresholds = new ErosionThresholds();

    public static synchronized TRMTConfig get() {
        if (instance != null) return instance;
        try {
            if (Files.exists(FILE)) return instance = GSON.fromJson(Files.readString(FILE), TRMTConfig.class);
            instance = new TRMTConfig();
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(instance));
            return instance;
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read or write " + FILE, e);
        }
    }

    /**
     * Whether eroded grass and eroded dirt recover on random ticks.
     */
    public static class DeErosion {
        public boolean grassEnabled = true;
        public boolean dirtEnabled = true;
    }

    /**
     * Which families walking wears: grass, dirt, sand and leaves underfoot, and plants standing on the ground.
     */
    public static class ErosionToggles {
        public boolean grassEnabled = true;
        public boolean dirtEnabled = true;
        public boolean sandEnabled = true;
        public boolean leavesEnabled = true;
        public boolean vegetationEnabled = true;
    }

    /**
     * Weight of one step: player for everyone, times mounted when riding or leash for a leashed mob.
     */
    public static class ErosionMultipliers {
        public float player = 1.0f;
        public float mounted = 2.0f;
        public float leash = 0.5f;
    }

    public static class ErosionThresholds {
        public DropChance vegetation = new DropChance();
        public DropChance leaves = new DropChance();
    }

    /**
     * Chance that a trampled plant or a broken leaves block drops its item: 1 always, 0 never.
     */
    public static class DropChance {
        public float dropChance = 1.0f;
    }
}
