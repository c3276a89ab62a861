// The example, part of the stand-in host: a player wears a row of grass down, then time passes and it recovers.
package obredor.trmt.host;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Walks a player over a row of grass with a poppy on it, pass after pass, then lets time pass with random ticks. */
public final class Example {
    private static final int LENGTH = 5;

    public static void main(String[] args) {
        MinecraftServer server = Launcher.startServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(server);
        player.setFacing(Direction.EAST);
        for (int x = 0; x < LENGTH; x++) level.m_7731_(new BlockPos(x, 64, 0), Blocks.f_50440_.m_49966_(), 3);
        level.m_7731_(new BlockPos(2, 65, 0), Blocks.f_50112_.m_49966_(), 3);
        System.out.println("Walking east along the row, pass after pass:");
        System.out.println("  pass  0  " + row(level));
        for (int pass = 1; pass <= 60; pass++) {
            for (int x = 0; x < LENGTH; x++) {
                player.moveTo(new BlockPos(x, 65, 0), true);
                player.m_8119_();
                level.tick();
            }
            if (pass % 5 == 0) System.out.printf("  pass %2d  %s%n", pass, row(level));
        }
        System.out.println("Nobody walks there any more; time passes with random ticks:");
        for (int day = 1; day <= 14 && row(level).contains("eroded"); day++) {
            for (int tick = 0; tick < 12000; tick++) level.tick();
            System.out.printf("  %3.1f days  %s%n", day / 2.0, row(level));
        }
    }

    /** Each ground block of the row as its id and stage, with the plant standing on it. */
    private static String row(ServerLevel level) {
        StringBuilder row = new StringBuilder();
        for (int x = 0; x < LENGTH; x++) {
            BlockState ground = level.m_8055_(new BlockPos(x, 64, 0));
            row.append(String.format("%-22s", BuiltInRegistries.f_256975_.m_7981_(ground.m_60734_()).m_135815_()
                    + ground.values().values().stream().filter(v -> v instanceof Integer).map(v -> " " + v).findFirst().orElse("")
                    + (level.m_8055_(new BlockPos(x, 65, 0)).m_60795_() ? "" : " +plant")));
        }
        return row.toString();
    }
}
