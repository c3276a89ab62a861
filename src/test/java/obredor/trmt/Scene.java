package obredor.trmt;

import obredor.trmt.erosion.ChunkErosionMap;
import obredor.trmt.erosion.ErosionEntry;
import obredor.trmt.erosion.ErosionMapManager;
import obredor.trmt.host.Launcher;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A new server from the launcher, which starts the mod as the game does; each scene lies in chunks of its own. */
final class Scene {
    private static int scenes;
    final MinecraftServer server = Launcher.startServer();
    final ServerLevel level = server.overworld();
    private final int origin = ++scenes * 64;

    BlockPos pos(int x, int y, int z) {
        return new BlockPos(origin + x, y, z);
    }

    BlockPos set(int x, int y, int z, BlockState state) {
        BlockPos pos = pos(x, y, z);
        level.m_7731_(pos, state, 3);
        return pos;
    }

    BlockPos set(int x, int y, int z, Block block) {
        return set(x, y, z, block.m_49966_());
    }

    /** The block's id, with its stage when it has one. */
    String at(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return BuiltInRegistries.f_256975_.m_7981_(state.m_60734_()).m_135815_() + state.values().values().stream()
                .filter(v -> v instanceof Integer).map(v -> " " + v).findFirst().orElse("");
    }

    /** The walked-on count recorded for the position, 0 when nothing is. */
    float count(BlockPos pos) {
        ChunkErosionMap map = ErosionMapManager.getInstance().getChunkMap(new ChunkPos(pos));
        ErosionEntry entry = map != null ? map.getEntry(pos) : null;
        return entry != null ? entry.getWalkedOnCount() : 0;
    }

    /** The entity jumps and lands on the ground block again: one new step each time. */
    void step(Entity entity, BlockPos ground, int times) {
        for (int i = 0; i < times; i++) {
            entity.moveTo(ground.m_7494_(), false);
            entity.m_8119_();
            entity.moveTo(ground.m_7494_(), true);
            entity.m_8119_();
        }
    }
}
