/*
 * Every SandBlock gets one constant full-cube collision shape, whatever its state, world, position
 * or context.
 */
package obredor.trmt.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Gives regular sand blocks a full-cube collision shape.
 */
@Mixin(targets = "net/minecraft/world/level/block/SandBlock")
public abstract class SandBlockMixin extends Block {

    private static final VoxelShape SAND_COLLISION_SHAPE =
        Block.m_49796_(0, 0, 0, 16, 16, 16);

    protected SandBlockMixin(BlockBehaviour.Properties settings) {
        super(settings);
    }

    /**
     * The shared static shape is returned on every call, so no shape is built per block.
     */
    @Override
    public VoxelShape m_5939_(
            BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SAND_COLLISION_SHAPE;
    }

}
