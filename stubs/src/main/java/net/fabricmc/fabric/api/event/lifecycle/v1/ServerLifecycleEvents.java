// Stand-in for the Fabric API's ServerLifecycleEvents: the server-started event.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    public static final Event<ServerStarted> SERVER_STARTED = new Event<>();

    public interface ServerStarted {
        void onServerStarted(MinecraftServer server);
    }
}
