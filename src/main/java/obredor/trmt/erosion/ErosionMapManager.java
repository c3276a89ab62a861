/*
 * Keeps the erosion entries of every chunk. Each step adds to a position's walked-on count and stamps the game time;
 * a block that changes stage drops its entry, and a cooldown entry (count 0) restarts the recovery wait. Every
 * broadcast step goes to the players of the server, which SERVER_STARTED hands over; before that nothing is sent.
 */
package obredor.trmt.erosion;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;

public final class ErosionMapManager {
    public static final ResourceLocation ENTRY_CHANNEL = new ResourceLocation("trmt", "erosion_entry");
    private static final ErosionMapManager INSTANCE = new ErosionMapManager();

    private final Map<ChunkPos, ChunkErosionMap> chunkMaps = new HashMap<>();
    private MinecraftServer server;

    private ErosionMapManager() {}

    public static ErosionMapManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registered on SERVER_STARTED: the server whose players hear of each step.
     */
    public void setServer(MinecraftServer server) {
        this.server = server;
    }

    /**
     * The entries of one chunk, or null when the chunk has none.
     */
    public ChunkErosionMap getChunkMap(ChunkPos chunkPos) {
        return chunkMaps.get(chunkPos);
    }

    /**
     * Adds a step to the position's entry, which is created with the block's threshold when missing.
     */
    public void onStep(BlockPos pos, Block block, float amount, long gameTime) {
        ErosionEntry entry = chunkMaps.computeIfAbsent(new ChunkPos(pos), chunk -> new ChunkErosionMap()).entries
                .computeIfAbsent(pos.m_7949_(), p -> new ErosionEntry(BlockThresholds.getThreshold(block), gameTime));
        entry.walkedOnCount += amount;
        entry.lastTouchedGameTime = gameTime;
    }

    public void removeEntry(BlockPos pos) {
        ChunkPos chunkPos = new ChunkPos(pos);
        ChunkErosionMap chunkMap = chunkMaps.get(chunkPos);
        if (chunkMap == null) return;
        chunkMap.entries.remove(pos.m_7949_());
        if (chunkMap.entries.isEmpty()) chunkMaps.remove(chunkPos);
    }

    /**
     * Writes a fresh entry with a count of 0 for the block, stamped with the time, so recovery waits from then.
     */
    public void writeCooldownEntry(BlockPos pos, Block block, long gameTime) {
        chunkMaps.computeIfAbsent(new ChunkPos(pos), chunk -> new ChunkErosionMap()).entries
                .put(pos.m_7949_(), new ErosionEntry(BlockThresholds.getThreshold(block), gameTime));
    }

    /**
     * Sends the position, the block's id and the entry's count and threshold to every player; both numbers are 0
     * once the entry is gone.
     */
    public void broadcastEntryUpdate(BlockPos pos, Block block) {
        if (server == null) return;
        ChunkErosionMap chunkMap = getChunkMap(new ChunkPos(pos));
        ErosionEntry entry = chunkMap != null ? chunkMap.getEntry(pos) : null;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            FriendlyByteBuf buf = PacketByteBufs.create();
            buf.m_130064_(pos);
            buf.m_130085_(BuiltInRegistries.f_256975_.m_7981_(block));
            buf.writeFloat(entry != null ? entry.getWalkedOnCount() : 0f);
            buf.writeInt(entry != null ? entry.getThreshold() : 0);
            ServerPlayNetworking.send(player, ENTRY_CHANNEL, buf);
        }
    }
}
