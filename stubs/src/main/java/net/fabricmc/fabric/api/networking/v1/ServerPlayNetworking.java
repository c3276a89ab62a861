// Stand-in for the Fabric API's ServerPlayNetworking: a packet sent to a player is kept by that player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    public static void send(ServerPlayer player, ResourceLocation channel, FriendlyByteBuf buf) {
        player.received.add(Map.entry(channel, buf));
    }
}
