// Stand-in for Minecraft's DirectionProperty: a set of directions.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    public DirectionProperty(Direction... values) {
        super(List.of(values));
    }
}
