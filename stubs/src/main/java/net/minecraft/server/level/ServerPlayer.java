// Stand-in for Minecraft's ServerPlayer: a player on the server that keeps the packets sent to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<Map.Entry<ResourceLocation, FriendlyByteBuf>> received = new ArrayList<>();

    /** Joins the server's overworld and its player list. */
    public ServerPlayer(MinecraftServer server) {
        super(server.overworld());
        server.m_6846_().m_11314_().add(this);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }
}
