/*
 * Starts the mod through the launcher once for all tests and checks what startup leaves behind:
 * the Lightness effect and the four blocks in the registries, the wrapping of client models, and
 * the data generator entrypoint.
 */
package obredor.trmt;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import obredor.trmt.block.ErodedDirtBlock;
import obredor.trmt.block.ErodedGrassBlock;
import obredor.trmt.block.ErodedSandBlock;
import obredor.trmt.client.TRMTDataGenerator;
import obredor.trmt.client.render.ErodedGrassBlockModel;
import obredor.trmt.effect.LightnessEffect;
import obredor.trmt.host.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

class StartTest {
    @BeforeAll
    static void start() {
        Launcher.start();
    }

    @Test
    void startRegistersTheEffectAndTheFourBlocks() {
        assertInstanceOf(LightnessEffect.class, BuiltInRegistries.f_256974_.get(new ResourceLocation("trmt", "lightness")));
        assertInstanceOf(ErodedGrassBlock.class, BuiltInRegistries.f_256975_.get(new ResourceLocation("trmt", "eroded_grass_block")));
        assertInstanceOf(ErodedDirtBlock.class, BuiltInRegistries.f_256975_.get(new ResourceLocation("trmt", "eroded_dirt")));
        // Coarse dirt shares the ErodedDirtBlock class with eroded dirt; it differs by its
        // registry id and the properties it copies.
        assertInstanceOf(ErodedDirtBlock.class, BuiltInRegistries.f_256975_.get(new ResourceLocation("trmt", "eroded_coarse_dirt")));
        assertInstanceOf(ErodedSandBlock.class, BuiltInRegistries.f_256975_.get(new ResourceLocation("trmt", "eroded_sand")));
    }

    @Test
    void clientStartWrapsOnlyErodedGrassModels() {
        BakedModel model = new BakedModel() {};
        // A model location of the eroded grass block with a state variant gets wrapped, and the
        // wrapper forwards to the very model it was given.
        BakedModel wrapped = Launcher.bakeModel(new ModelResourceLocation("trmt", "eroded_grass_block", "facing=east,stage=2"), model);
        assertInstanceOf(ErodedGrassBlockModel.class, wrapped);
        assertSame(model, ((ForwardingBakedModel) wrapped).getWrappedModel());

        // Another block's model comes back as the same object, unwrapped. So does a plain
        // ResourceLocation for the grass block that is not a ModelResourceLocation.
        assertSame(model, Launcher.bakeModel(new ModelResourceLocation("trmt", "eroded_dirt", ""), model));
        assertSame(model, Launcher.bakeModel(new ResourceLocation("trmt", "eroded_grass_block"), model));
    }

    @Test
    void dataGeneratorEntrypointRuns() {
        List<Object> entrypoints = Launcher.runDatagen();
        // Exactly one data generator entrypoint runs, and it is TRMTDataGenerator.
        assertEquals(1, entrypoints.size());
        assertInstanceOf(TRMTDataGenerator.class, entrypoints.get(0));
    }
}
