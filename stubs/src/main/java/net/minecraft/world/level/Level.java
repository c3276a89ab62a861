// Stand-in for Minecraft's Level: block states by position (air elsewhere), a game time, and what a player would see or hear.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.FluidState;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    /** Sounds, level events, drops and broken items, in the order a player would notice them. */
    public final List<String> seen = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected long gameTime;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        // Without flag 16 the neighbours update their shapes: the lower half of a two-block plant
        // whose upper half is gone is destroyed, with its loot.
        BlockState below = m_8055_(pos.m_7495_());
        if ((flags & 16) == 0 && below.m_60734_() instanceof DoublePlantBlock && !state.m_60713_(below.m_60734_())
                && below.m_61143_(DoublePlantBlock.f_52858_) == DoubleBlockHalf.LOWER)
            m_46961_(pos.m_7495_(), true);
        return true;
    }

    public FluidState m_6425_(BlockPos pos) {
        return new FluidState();
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop) seen.add("drop " + BuiltInRegistries.f_256975_.m_7981_(state.m_60734_()) + " at " + pos);
        return m_7471_(pos, false);
    }

    public long m_46467_() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public void m_46796_(int type, BlockPos pos, int data) {
        seen.add("event " + type + " at " + pos);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        seen.add("sound " + sound + " at " + pos);
    }
}
