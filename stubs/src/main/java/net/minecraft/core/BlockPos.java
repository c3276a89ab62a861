// Stand-in for Minecraft's BlockPos: an immutable block position.
package net.minecraft.core;

/**
 * Prints as BlockPos[x=.., y=.., z=..]; Minecraft's prints BlockPos{x=.., y=.., z=..}.
 */
public record BlockPos(int x, int y, int z) {
    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    public BlockPos m_7494_() {
        return m_121945_(Direction.UP);
    }

    public BlockPos m_7495_() {
        return m_121945_(Direction.DOWN);
    }

    public BlockPos m_121945_(Direction direction) {
        return new BlockPos(x + direction.x, y + direction.y, z + direction.z);
    }

    public BlockPos m_7949_() {
        return this;
    }
}
