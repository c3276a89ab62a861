// Stand-in for Fabric Loader's launch: runs the entrypoints that fabric.mod.json names, starts a server and bakes models.
package obredor.trmt.host;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    private static boolean started;

    /** Runs the mod's "main", then its "client" entrypoints, once. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        for (Object entrypoint : entrypoints("main")) ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : entrypoints("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
    }

    /** Starts the mod if it has not started, then a new server with one level, and fires SERVER_STARTED. */
    public static MinecraftServer startServer() {
        start();
        MinecraftServer server = new MinecraftServer();
        for (ServerLifecycleEvents.ServerStarted listener : ServerLifecycleEvents.SERVER_STARTED.listeners()) {
            listener.onServerStarted(server);
        }
        return server;
    }

    /** Runs the "fabric-datagen" entrypoints and returns them. */
    public static List<Object> runDatagen() {
        List<Object> entrypoints = entrypoints("fabric-datagen");
        for (Object entrypoint : entrypoints) {
            ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
        }
        return entrypoints;
    }

    /** Hands a freshly baked model to the after-bake modifiers of every registered model loading plugin. */
    public static BakedModel bakeModel(ResourceLocation id, BakedModel model) {
        Event<ModelModifier.AfterBake> afterBake = new Event<>();
        for (ModelLoadingPlugin plugin : ModelLoadingPlugin.REGISTERED) plugin.onInitializeModelLoader(() -> afterBake);
        for (ModelModifier.AfterBake modifier : afterBake.listeners()) model = modifier.modifyModelAfterBake(model, () -> id);
        return model;
    }

    private static List<Object> entrypoints(String key) {
        List<Object> instances = new ArrayList<>();
        JsonArray names = Agent.modJson().getAsJsonObject("entrypoints").getAsJsonArray(key);
        try {
            if (names != null) {
                for (JsonElement name : names) instances.add(Class.forName(name.getAsString()).getConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the " + key + " entrypoint", e);
        }
        return instances;
    }
}
