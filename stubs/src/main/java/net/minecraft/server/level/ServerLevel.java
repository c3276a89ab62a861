// Stand-in for Minecraft's ServerLevel: the server's level, where game time passes and blocks get random ticks.
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    /** Each block gets a random tick with a chance of 3 in 4096 per game tick, as with the default tick speed. */
    private static final int RANDOM_TICK_ODDS = 4096 / 3;
    private final RandomSource random = new RandomSource();

    public ServerLevel() {
        super(false);
    }

    /** One game tick: time moves on and randomly ticking blocks may get their random tick. */
    public void tick() {
        gameTime++;
        for (Map.Entry<BlockPos, BlockState> e : Map.copyOf(blocks).entrySet()) {
            BlockState state = e.getValue();
            if (state.m_60734_().isRandomlyTicking() && random.nextInt(RANDOM_TICK_ODDS) == 0) {
                state.m_60734_().m_213898_(state, this, e.getKey(), random);
            }
        }
    }
}
