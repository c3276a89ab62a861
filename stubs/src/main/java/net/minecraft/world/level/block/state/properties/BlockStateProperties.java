// Stand-in for Minecraft's BlockStateProperties: the horizontal facing.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final DirectionProperty f_61374_ =
            new DirectionProperty(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
}
