// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its scenes use, registered under their ids.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    /**
     * Air is a plain Block, so its shape is a full cube, unlike the game's empty air shape.
     */
    public static final Block f_50016_ = register("air", new Block(Properties.of().replaceable()));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.of()));
    public static final Block f_50034_ = register("grass", new BushBlock(Properties.of().replaceable()));
    public static final Block f_50359_ = register("tall_grass", new DoublePlantBlock(Properties.of().replaceable()));
    public static final Block f_50357_ = register("rose_bush", new DoublePlantBlock(Properties.of()));
    public static final Block f_50112_ = register("poppy", new BushBlock(Properties.of()));
    public static final Block f_50050_ = register("oak_leaves", new LeavesBlock(Properties.of()));
    public static final Block f_50493_ = register("dirt", new Block(Properties.of()));
    public static final Block f_50546_ = register("coarse_dirt", new Block(Properties.of()));
    public static final Block f_49992_ = register("sand", new SandBlock(Properties.of()));
    /**
     * Farmland lacks the game's moisture property.
     */
    public static final Block f_50093_ = register("farmland", new Block(Properties.of()));
    public static final Block f_152481_ = register("dirt_path", new Block(Properties.of()));

    private static Block register(String path, Block block) {
        return Registry.m_122965_(BuiltInRegistries.f_256975_, new ResourceLocation("minecraft", path), block);
    }
}
