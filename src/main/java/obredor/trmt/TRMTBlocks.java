/*
 * Exposes the mod's four eroded blocks as static constants registered under trmt ids; startup code calls register()
 * only so that this class gets loaded. Each copies the properties of the block it wears from, and the three that
 * recover get random ticks.
 */
package obredor.trmt;

import obredor.trmt.block.ErodedDirtBlock;
import obredor.trmt.block.ErodedGrassBlock;
import obredor.trmt.block.ErodedSandBlock;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class TRMTBlocks {
    public static final Block ERODED_GRASS_BLOCK = Registry.m_122965_(BuiltInRegistries.f_256975_,
            new ResourceLocation("trmt", "eroded_grass_block"),
            new ErodedGrassBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50440_).m_60977_()));
    public static final Block ERODED_DIRT = Registry.m_122965_(BuiltInRegistries.f_256975_,
            new ResourceLocation("trmt", "eroded_dirt"),
            new ErodedDirtBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50493_).m_60977_()));
    public static final Block ERODED_COARSE_DIRT = Registry.m_122965_(BuiltInRegistries.f_256975_,
            new ResourceLocation("trmt", "eroded_coarse_dirt"),
            new ErodedDirtBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50546_).m_60977_()));
    public static final Block ERODED_SAND = Registry.m_122965_(BuiltInRegistries.f_256975_,
            new ResourceLocation("trmt", "eroded_sand"),
            new ErodedSandBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49992_)));

    public static void register() {
        // intentionally empty — calling it loads this class, which runs the registration above
    }

    private TRMTBlocks() {}
}
