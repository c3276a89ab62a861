/*
 * Checks how walking entities wear the ground and the plants on it, using a Scene that holds a
 * server, its level and helpers for placing, stepping and reading blocks. Each test sets blocks
 * and moves or steps an entity. It then reads back block labels from Scene.at, step counts from
 * Scene.count, drops noted in the level's seen list, or packets kept by the player. The wear
 * helper turns single steps into the list of label changes that the chain test compares.
 */
package obredor.trmt;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import obredor.trmt.erosion.ErosionMapManager;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

class WalkingTest {
    /**
     * JUnit makes a new test instance for each method by default, so each test gets a fresh Scene
     * and a player already on its server's player list.
     */
    private final Scene scene = new Scene();
    private final ServerPlayer player = new ServerPlayer(scene.server);

    /** The block underfoot after each step, each time it changes, with the step that changed it. */
    private List<String> wear(BlockPos ground, int steps) {
        // Records the starting label at step 0, then after each single step adds a label only if
        // it changed; grass run for 70 steps ends at eroded_coarse_dirt 0 @59 because nothing
        // changes after that.
        List<String> seen = new ArrayList<>(List.of(scene.at(ground) + " @0"));
        for (int step = 1; step <= steps; step++) {
            String before = scene.at(ground);
            scene.step(player, ground, 1);
            if (!scene.at(ground).equals(before)) seen.add(scene.at(ground) + " @" + step);
        }
        return seen;
    }

    @Test
    void aPlayerWalkingAlongARowWearsTheGrass() {
        for (int x = 0; x < 3; x++) scene.set(x, 64, 0, Blocks.f_50440_);
        player.setFacing(Direction.EAST);
        // Every tick follows a move to a new block, so each one counts; facing east, a step on x
        // also credits x+1, the block ahead of it.
        for (int pass = 0; pass < 9; pass++) {
            for (int x = 0; x < 3; x++) {
                player.moveTo(scene.pos(x, 65, 0), true);
                player.m_8119_();
            }
        }
        // A block gets 1 a pass and 0.2 more from the step behind it, so 9 passes wear all but the first.
        assertEquals("grass_block", scene.at(scene.pos(0, 64, 0)));
        // Blocks 1 and 2 each reach 9 + 9 × 0.2 = 10.8, past grass's first threshold of 10, while
        // block 0 stops at 9.
        assertEquals("eroded_grass_block 0", scene.at(scene.pos(1, 64, 0)));
        assertEquals("eroded_grass_block 0", scene.at(scene.pos(2, 64, 0)));
    }

    @Test
    void groundWearsThroughTheChainAtItsThresholds() {
        // Blocks sit four apart so a step's side credit never lands on another tested block; grass
        // changes every 5 steps from 10, then every 6 from 35, then turns coarse at 59.
        assertEquals(List.of("grass_block @0", "eroded_grass_block 0 @10", "eroded_grass_block 1 @15", "eroded_grass_block 2 @20",
                "eroded_grass_block 3 @25", "eroded_grass_block 4 @30", "eroded_dirt 0 @35", "eroded_dirt 1 @41",
                "eroded_dirt 2 @47", "eroded_dirt 3 @53", "eroded_coarse_dirt 0 @59"), wear(scene.set(0, 64, 0, Blocks.f_50440_), 70));
        // Plain dirt joins the chain at eroded_dirt 1, after 8 steps.
        assertEquals(List.of("dirt @0", "eroded_dirt 1 @8"), wear(scene.set(4, 64, 0, Blocks.f_50493_), 8));
        assertEquals(List.of("sand @0", "eroded_sand 0 @6", "eroded_sand 1 @10", "eroded_sand 2 @14", "eroded_sand 3 @18",
                "eroded_sand 4 @22"), wear(scene.set(8, 64, 0, Blocks.f_49992_), 30));
        // Leaves turn to air after 2 steps and drop as their own block.
        assertEquals(List.of("oak_leaves @0", "air @2"), wear(scene.set(12, 64, 0, Blocks.f_50050_), 2));
        assertTrue(scene.level.seen.contains("drop minecraft:oak_leaves at " + scene.pos(12, 64, 0)));
    }

    @Test
    void sandWearsOnlyUnderAir() {
        BlockPos sand = scene.set(0, 64, 0, Blocks.f_49992_);
        BlockPos above = scene.set(0, 65, 0, Blocks.f_50093_);
        scene.step(player, sand, 8);
        assertEquals("sand", scene.at(sand));
        scene.level.m_7471_(above, false);
        // One step suffices because the eight covered steps still counted: 9 passes sand's
        // threshold of 6 but not the 10 needed for eroded_sand 1.
        scene.step(player, sand, 1);
        assertEquals("eroded_sand 0", scene.at(sand));
    }

    @Test
    void aPositionCountsOnceUntilTheEntityMovesOrLeavesTheGround() {
        BlockPos ground = scene.set(0, 64, 0, Blocks.f_50440_);
        player.moveTo(ground.m_7494_(), true);
        // Five ticks in one place count as a single step.
        for (int tick = 0; tick < 5; tick++) player.m_8119_();
        assertEquals(1f, scene.count(ground));
        scene.step(player, ground, 1);
        assertEquals(2f, scene.count(ground));
    }

    @Test
    void neighboursAheadAndAsideGetPartialSteps() {
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) scene.set(x, 64, z, Blocks.f_50440_);
        player.setFacing(Direction.EAST);
        scene.step(player, scene.pos(0, 64, 0), 1);
        assertEquals(1f, scene.count(scene.pos(0, 64, 0)));
        assertEquals(0.2f, scene.count(scene.pos(1, 64, 0)));
        assertEquals(0.5f, scene.count(scene.pos(0, 64, -1)));
        assertEquals(0.5f, scene.count(scene.pos(0, 64, 1)));
        assertEquals(0f, scene.count(scene.pos(-1, 64, 0)));
    }

    @Test
    void ridingWearsTheGroundUnderTheVehicleWithTheMountedMultiplier() {
        BlockPos ground = scene.set(0, 64, 0, Blocks.f_50440_);
        Entity boat = new Entity(scene.level);
        player.startRiding(boat);
        player.addEffect(TRMTEffects.LIGHTNESS);
        // With the rider airborne at y 80, only the boat's step counts, and it yields 2; the
        // rider's lightness does not stop it.
        player.moveTo(scene.pos(0, 80, 0), false);
        scene.step(boat, ground, 1);
        player.m_8119_();
        assertEquals(2f, scene.count(ground));
    }

    @Test
    void lightnessExemptsAPlayerOnFootALivingVehicleAndAMob() {
        BlockPos ground = scene.set(0, 64, 0, Blocks.f_50440_);
        player.addEffect(TRMTEffects.LIGHTNESS);
        scene.step(player, ground, 2);
        Mob horse = new Mob(scene.level);
        horse.addEffect(TRMTEffects.LIGHTNESS);
        ServerPlayer rider = new ServerPlayer(scene.server);
        rider.startRiding(horse);
        scene.step(horse, ground, 1);
        rider.m_8119_();
        horse.setLeashed(true);
        scene.step(horse, ground, 2);
        // Zero means none of these counted: the player with lightness on foot, the horse with
        // lightness under a rider, and the same horse leashed.
        assertEquals(0f, scene.count(ground));
    }

    @Test
    void plantsAreTrampledAtTheirThreshold() {
        BlockPos ground = scene.set(0, 64, 0, Blocks.f_50440_);
        BlockPos poppy = scene.set(0, 65, 0, Blocks.f_50112_);
        // Two steps leave the poppy standing and the third tramples it, so the plant threshold is
        // 3.
        scene.step(player, ground, 2);
        assertEquals("poppy", scene.at(poppy));
        scene.step(player, ground, 1);
        assertEquals("air", scene.at(poppy));
        assertTrue(scene.level.seen.contains("drop minecraft:poppy at " + poppy));

        BlockPos other = scene.set(4, 64, 0, Blocks.f_50440_);
        BlockPos lower = scene.set(4, 65, 0, Blocks.f_50359_);
        BlockPos upper = scene.set(4, 66, 0, Blocks.f_50359_.m_49966_().m_61124_(DoublePlantBlock.f_52858_, DoubleBlockHalf.UPPER));
        scene.step(player, other, 3);
        assertEquals("grass", scene.at(lower));
        assertEquals("air", scene.at(upper));
    }

    @Test
    void dropChanceZeroNeverDrops() {
        TRMTConfig.ErosionThresholds thresholds = TRMTConfig.get().erosionThresholds;
        // These settings are changed in place, so the finally block sets both chances back to 1,
        // which the drop checks in other tests rely on.
        thresholds.vegetation.dropChance = 0f;
        thresholds.leaves.dropChance = 0f;
        try {
            BlockPos ground = scene.set(0, 64, 0, Blocks.f_50050_);
            scene.set(0, 65, 0, Blocks.f_50112_);
            scene.step(player, ground, 3);
            assertEquals("air", scene.at(ground));
            assertEquals("air", scene.at(ground.m_7494_()));
            // Removing a rose bush's upper half must not make the game destroy the lower half with its loot.
            BlockPos bush = scene.set(4, 65, 0, Blocks.f_50357_);
            scene.set(4, 66, 0, Blocks.f_50357_.m_49966_().m_61124_(DoublePlantBlock.f_52858_, DoubleBlockHalf.UPPER));
            scene.step(player, scene.set(4, 64, 0, Blocks.f_50440_), 3);
            assertEquals("air", scene.at(bush));
            assertEquals(List.of(), scene.level.seen);
        } finally {
            thresholds.vegetation.dropChance = 1f;
            thresholds.leaves.dropChance = 1f;
        }
    }

    @Test
    void leashedMobsWearTheGroundAndOthersDoNot() {
        BlockPos ground = scene.set(0, 64, 0, Blocks.f_50440_);
        Mob mob = new Mob(scene.level);
        scene.step(mob, ground, 2);
        mob.setLeashed(true);
        // Leashed but not on the ground, a tick still adds nothing.
        mob.moveTo(ground.m_7494_(), false);
        mob.m_8119_();
        assertEquals(0f, scene.count(ground));
        scene.step(mob, ground, 2);
        assertEquals(1f, scene.count(ground));
    }

    @Test
    void eachStepIsBroadcastToThePlayers() {
        BlockPos ground = scene.set(0, 64, 0, Blocks.f_50440_);
        scene.step(player, ground, 1);
        assertEquals(1, player.received.size());
        Map.Entry<ResourceLocation, FriendlyByteBuf> packet = player.received.get(0);
        // The buffer returns values first in, first out, so reads follow the write order:
        // position, block id, count, then an int equal to the 10 steps at which grass first
        // changed in the chain test.
        assertEquals(ErosionMapManager.ENTRY_CHANNEL, packet.getKey());
        assertEquals(ground, packet.getValue().m_130135_());
        assertEquals(new ResourceLocation("minecraft", "grass_block"), packet.getValue().readResourceLocation());
        assertEquals(1f, packet.getValue().readFloat());
        assertEquals(10, packet.getValue().readInt());
    }
}
