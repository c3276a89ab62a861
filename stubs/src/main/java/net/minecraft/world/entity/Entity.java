// Stand-in for Minecraft's Entity: a level, a block position, an on-ground flag, a vehicle and a facing.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private BlockPos pos = new BlockPos(0, 0, 0);
    private boolean onGround;
    private Entity vehicle;
    private Direction facing = Direction.SOUTH;

    public Entity(Level level) {
        this.level = level;
    }

    public void m_8119_() {
    }

    public Level m_9236_() {
        return level;
    }

    public BlockPos m_20183_() {
        return pos;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public Entity m_20202_() {
        return vehicle;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Direction m_6350_() {
        return facing;
    }

    /** Puts the entity's feet at a block position, standing on the block below or in the air. */
    public void moveTo(BlockPos pos, boolean onGround) {
        this.pos = pos;
        this.onGround = onGround;
    }

    public void setFacing(Direction facing) {
        this.facing = facing;
    }

    public void startRiding(Entity vehicle) {
        this.vehicle = vehicle;
    }
}
