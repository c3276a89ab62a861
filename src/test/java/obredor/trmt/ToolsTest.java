/*
 * Uses bone meal, a brush, a hoe and a shovel on eroded ground through UseOnContext, as this
 * Scene's player would. It checks the resulting block state, the stack's count or damage, and the
 * events and sounds the level records in its seen list.
 */
package obredor.trmt;

import static org.junit.jupiter.api.Assertions.*;

import obredor.trmt.block.ErodedDirtBlock;
import obredor.trmt.block.ErodedSandBlock;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.BrushItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;

class ToolsTest {
    private final Scene scene = new Scene();
    private final ServerPlayer player = new ServerPlayer(scene.server);

    private InteractionResult use(Item item, ItemStack stack, BlockPos pos, Direction face) {
        return item.m_6225_(new UseOnContext(scene.level, player, InteractionHand.MAIN_HAND, stack, pos, face));
    }

    @Test
    void boneMealMovesErodedGroundOneStepBack() {
        BoneMealItem boneMeal = new BoneMealItem();
        ItemStack stack = new ItemStack(boneMeal, 3);
        BlockPos pos = scene.set(0, 64, 0, TRMTBlocks.ERODED_COARSE_DIRT.m_49966_().m_61124_(ErodedDirtBlock.FACING, Direction.EAST));
        // One use moves eroded coarse dirt back a step to eroded dirt at stage 3, keeping its east
        // facing. It takes one of the three items and records level event 2005 at the block.
        assertEquals(InteractionResult.SUCCESS, use(boneMeal, stack, pos, Direction.UP));
        assertEquals(TRMTBlocks.ERODED_DIRT.m_49966_().m_61124_(ErodedDirtBlock.FACING, Direction.EAST)
                .m_61124_(ErodedDirtBlock.STAGE, 3), scene.level.m_8055_(pos));
        assertEquals(2, stack.getCount());
        assertTrue(scene.level.seen.contains("event 2005 at " + pos));
    }

    @Test
    void boneMealInCreativeKeepsTheItemAndLeavesOtherBlocksToVanilla() {
        BoneMealItem boneMeal = new BoneMealItem();
        ItemStack stack = new ItemStack(boneMeal, 3);
        player.setCreative(true);
        BlockPos grass = scene.set(0, 64, 0, TRMTBlocks.ERODED_GRASS_BLOCK);
        // In creative mode one use takes eroded grass straight to grass_block. A second use on
        // that plain grass block returns PASS, and neither use spends bone meal.
        assertEquals(InteractionResult.SUCCESS, use(boneMeal, stack, grass, Direction.UP));
        assertEquals("grass_block", scene.at(grass));
        assertEquals(InteractionResult.PASS, use(boneMeal, stack, grass, Direction.UP));
        assertEquals(3, stack.getCount());
    }

    /** Brush ticks of one use, numbered from 1, as the game counts the remaining ticks down from 200. */
    private void brush(BrushItem brush, ItemStack stack, int fromTick, int toTick) {
        // The brush's m_5929_ gets the remaining ticks, so tick 1 passes 200 and tick 15 passes
        // 186.
        for (int tick = fromTick; tick <= toTick; tick++) brush.m_5929_(scene.level, player, stack, 200 - tick + 1);
    }

    @Test
    void aBrushWearsErodedSandBackOneStageEveryTwoStrokes() {
        BrushItem brush = new BrushItem();
        ItemStack stack = new ItemStack(brush, 1);
        BlockPos pos = scene.set(0, 64, 0, TRMTBlocks.ERODED_SAND.m_49966_().m_61124_(ErodedSandBlock.STAGE, 1));
        player.lookAt(pos);
        use(brush, stack, pos, Direction.UP);
        // Fourteen ticks on the target leave stage 1, and the fifteenth lowers it to 0. By tick 35
        // the block is plain sand, and the brush has taken 2 damage over the two stage changes.
        brush(brush, stack, 1, 14);
        assertEquals("eroded_sand 1", scene.at(pos));
        brush(brush, stack, 15, 15);
        assertEquals("eroded_sand 0", scene.at(pos));
        brush(brush, stack, 16, 35);
        assertEquals("sand", scene.at(pos));
        assertEquals(2, stack.getDamageValue());
        assertTrue(scene.level.seen.contains("event 2005 at " + pos));
    }

    @Test
    void aBrushAimedElsewhereLosesItsProgress() {
        BrushItem brush = new BrushItem();
        ItemStack stack = new ItemStack(brush, 1);
        BlockPos pos = scene.set(0, 64, 0, TRMTBlocks.ERODED_SAND.m_49966_().m_61124_(ErodedSandBlock.STAGE, 2));
        player.lookAt(pos);
        use(brush, stack, pos, Direction.UP);
        brush(brush, stack, 1, 5);
        player.lookAt(scene.set(4, 64, 0, Blocks.f_49992_));
        // Ten ticks on other sand reset the progress. The ten ticks back on target up to 25 fall
        // short of the 15 a stage needs, so the stage drops only by tick 35.
        brush(brush, stack, 6, 15);
        player.lookAt(pos);
        brush(brush, stack, 16, 25);
        assertEquals("eroded_sand 2", scene.at(pos));
        brush(brush, stack, 26, 35);
        assertEquals("eroded_sand 1", scene.at(pos));
    }

    @Test
    void aHoeTillsErodedGroundIntoFarmland() {
        HoeItem hoe = new HoeItem();
        ItemStack stack = new ItemStack(hoe, 1);
        BlockPos pos = scene.set(0, 64, 0, TRMTBlocks.ERODED_GRASS_BLOCK);
        // The block set above does not stop tilling, unlike the block above the covered dirt in
        // the next test.
        scene.set(0, 65, 0, Blocks.f_50034_);
        assertEquals(InteractionResult.CONSUME, use(hoe, stack, pos, Direction.UP));
        assertEquals("farmland", scene.at(pos));
        assertEquals(1, stack.getDamageValue());
        assertTrue(scene.level.seen.contains("sound minecraft:item.hoe.till at " + pos));
    }

    @Test
    void aHoeIsRefusedFromBelowAndUnderASolidBlock() {
        HoeItem hoe = new HoeItem();
        ItemStack stack = new ItemStack(hoe, 1);
        BlockPos fromBelow = scene.set(0, 64, 0, TRMTBlocks.ERODED_DIRT);
        BlockPos covered = scene.set(4, 64, 0, TRMTBlocks.ERODED_DIRT);
        scene.set(4, 65, 0, Blocks.f_50493_);
        // Used on the bottom face, or with a block right above, the hoe returns PASS and changes
        // neither the block nor its own damage.
        assertEquals(InteractionResult.PASS, use(hoe, stack, fromBelow, Direction.DOWN));
        assertEquals(InteractionResult.PASS, use(hoe, stack, covered, Direction.UP));
        assertEquals("eroded_dirt 0", scene.at(fromBelow));
        assertEquals("eroded_dirt 0", scene.at(covered));
        assertEquals(0, stack.getDamageValue());
    }

    @Test
    void aShovelFlattensErodedGroundIntoAPath() {
        ShovelItem shovel = new ShovelItem();
        BlockPos pos = scene.set(0, 64, 0, TRMTBlocks.ERODED_DIRT);
        // One step records a walked-on entry for the block. After flattening into a path the count
        // reads 0, so none of it is carried over to the path.
        scene.step(player, pos, 1);
        assertEquals(InteractionResult.CONSUME, use(shovel, new ItemStack(shovel, 1), pos, Direction.UP));
        assertEquals("dirt_path", scene.at(pos));
        assertEquals(0f, scene.count(pos));
        assertTrue(scene.level.seen.contains("sound minecraft:item.shovel.flatten at " + pos));
    }
}
