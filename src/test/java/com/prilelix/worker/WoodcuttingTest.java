/*
 * Checks the woodcutting job that the "Talar" button starts: which log shapes count as a tree, the
 * order logs are cut in, how far from the trunk base the worker reaches, when it replants, and
 * what ends the job early. tree lays out nine logs on a chosen soil. standing tells whether the
 * log at a height is still there, and logs counts the ones that are. Most tests tick up to 600
 * times, stop as soon as the worker leaves WORKING, and then check the blocks and the backpack.
 */
package com.prilelix.worker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prilelix.worker.entity.WorkerNpcEntity;
import com.prilelix.worker.entity.WorkerState;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class WoodcuttingTest {

    /**
     * A trunk of eight logs at x 3, z 0 (y 1-8) with a diagonal branch log at y 9, on the given soil; a ring of
     * leaves around the trunk at y 6 if asked. The top logs drop out of the worker's pickup reach and must fall.
     */
    private static void tree(TestWorld world, Block soil, boolean leaves) {
        world.set(3, 0, 0, soil);
        for (int y = 1; y <= 8; y++)
            world.set(3, y, 0, Blocks.OAK_LOG);
        world.set(4, 9, 1, Blocks.OAK_LOG);
        if (leaves)
            for (int x = 2; x <= 4; x++)
                for (int z = -1; z <= 1; z++)
                    if (x != 3 || z != 0)
                        world.set(x, 6, z, Blocks.OAK_LEAVES); // 8 leaves
    }

    /**
     * Heights 1 to 8 map to the trunk column. Any height from 9 up checks the single branch log at
     * (4, 9, 1).
     */
    private static boolean standing(TestWorld world, int height) {
        return height < 9 ? world.block(3, height, 0) == Blocks.OAK_LOG : world.block(4, 9, 1) == Blocks.OAK_LOG;
    }

    private static int logs(TestWorld world) {
        int n = 0;
        for (int y = 1; y <= 9; y++)
            n += standing(world, y) ? 1 : 0;
        return n;
    }

    @Test
    void cutsTheWholeTreeBottomUpClearsLeavesAndReplants() {
        TestWorld world = new TestWorld();
        tree(world, Blocks.f_50440_, true);
        WorkerNpcEntity worker = world.hiredWorker(-4.5, 0.5, Items.IRON_AXE, Items.OAK_SAPLING);
        world.press(worker, "Talar");
        // The press sets activeJob to 1. The early-end test expects 0 once the job is over.
        assertEquals(1, worker.activeJob);

        List<Integer> cutHeights = new ArrayList<>();
        // before[i] holds height i + 1 until that log is seen gone and is then set to 0, so each
        // height is recorded once.
        int[] before = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        for (int t = 0; t < 600 && worker.getWorkerState() == WorkerState.WORKING; t++) {
            world.tick(1);
            // On every tick while a log still stands, the item read through m_21205_ must be an
            // axe.
            if (logs(world) > 0)
                assertInstanceOf(AxeItem.class, worker.m_21205_().m_41720_());
            // Logs that vanish in the same tick are added lowest first. So the order check rules
            // out a higher log going before a lower one, but not two going together.
            for (int i = 0; i < 9; i++) {
                if (before[i] != 0 && !standing(world, i + 1)) {
                    cutHeights.add(before[i]);
                    before[i] = 0;
                }
            }
        }
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9), cutHeights);
        assertEquals(WorkerState.WAITING, worker.getWorkerState());
        assertTrue(worker.m_20275_(3.5, 1, 0.5) <= 9.0, "walked up to the trunk base");
        // The whole ring of eight leaves at y 6 is cleared as well.
        for (int x = 2; x <= 4; x++)
            for (int z = -1; z <= 1; z++)
                assertEquals(Blocks.AIR, world.block(x, 6, z));
        // The carried sapling is planted at the trunk base. All nine logs end in the backpack,
        // including the branch log that falls out of pickup reach.
        assertEquals(Blocks.OAK_SAPLING, world.block(3, 1, 0));
        assertEquals(9, world.count(worker, Items.OAK_LOG));
        assertEquals(0, world.count(worker, Items.OAK_SAPLING));
        // 9 logs and 8 leaves at 2 XP each: 34 XP, one level (25) and 9 left over.
        CompoundTag saved = worker.save();
        assertEquals(2, saved.m_128451_("WorkerLevel"));
        assertEquals(9, saved.m_128451_("WorkerExperience"));
    }

    @Test
    void reachesABranchLogAndALeafThreeBlocksOutFromTheTrunkBase() {
        TestWorld world = new TestWorld();
        world.set(3, 0, 0, Blocks.f_50440_);
        // The trunk rises to y 4 and then steps one block out in x per layer, so the top log at
        // (6, 7) is three blocks from the base column. The leaf at (0, 4, 0) is three blocks out
        // on the other side.
        int[][] logs = {{3, 1}, {3, 2}, {3, 3}, {3, 4}, {4, 5}, {5, 6}, {6, 7}}; // x, y at z 0
        for (int[] log : logs)
            world.set(log[0], log[1], 0, Blocks.OAK_LOG);
        int[][] leaves = {{2, 4, 0}, {4, 4, 0}, {3, 4, 1}, {0, 4, 0}};
        for (int[] leaf : leaves)
            world.set(leaf[0], leaf[1], leaf[2], Blocks.OAK_LEAVES);
        // The worker starts at x 1.5, between the far leaf and the trunk.
        WorkerNpcEntity worker = world.hiredWorker(1.5, 0.5, Items.IRON_AXE, Items.OAK_SAPLING);
        world.press(worker, "Talar");
        for (int t = 0; t < 600 && worker.getWorkerState() == WorkerState.WORKING; t++)
            world.tick(1);
        assertEquals(WorkerState.WAITING, worker.getWorkerState());
        for (int[] log : logs)
            assertEquals(log[0] == 3 && log[1] == 1 ? Blocks.OAK_SAPLING : Blocks.AIR, world.block(log[0], log[1], 0));
        for (int[] leaf : leaves)
            assertEquals(Blocks.AIR, world.block(leaf[0], leaf[1], leaf[2]));
    }

    @Test
    void logsWithoutLeavesAreNotATree() {
        TestWorld world = new TestWorld();
        tree(world, Blocks.f_50440_, false);
        WorkerNpcEntity worker = world.hiredWorker(1.5, 0.5, Items.IRON_AXE);
        world.press(worker, "Talar");
        // Without leaves the logs are not taken as a tree. After 100 ticks the worker is WAITING,
        // and all nine logs still stand.
        world.tick(100);
        assertEquals(WorkerState.WAITING, worker.getWorkerState());
        assertEquals(9, logs(world));
    }

    @Test
    void replantsOnlyWithASaplingOnPlantableSoil() {
        // Each run lacks one thing needed to replant: first a sapling, then plantable soil, since
        // the second run puts the sapling over STONE.
        for (boolean withSapling : new boolean[] {false, true}) {
            TestWorld world = new TestWorld();
            tree(world, withSapling ? Blocks.STONE : Blocks.f_50493_, true);
            Item[] backpack = withSapling ? new Item[] {Items.IRON_AXE, Items.OAK_SAPLING} : new Item[] {Items.IRON_AXE};
            WorkerNpcEntity worker = world.hiredWorker(1.5, 0.5, backpack);
            world.press(worker, "Talar");
            for (int t = 0; t < 600 && worker.getWorkerState() == WorkerState.WORKING; t++)
                world.tick(1);
            // The tree is cut down either way, and the base stays air. A carried sapling is kept,
            // not used.
            assertEquals(0, logs(world));
            assertEquals(Blocks.AIR, world.block(3, 1, 0));
            assertEquals(withSapling ? 1 : 0, world.count(worker, Items.OAK_SAPLING));
        }
    }

    @Test
    void fullBackpackOrTirednessEndsTheJob() {
        for (boolean tired : new boolean[] {false, true}) {
            TestWorld world = new TestWorld();
            tree(world, Blocks.f_50440_, true);
            WorkerNpcEntity worker = world.hiredWorker(1.5, 0.5, Items.IRON_AXE);
            // Single items in slots 1 to 8, with the axe in slot 0, occupy every slot even though
            // no stack is full. That already counts as a full backpack.
            if (!tired)
                for (int i = 1; i < 9; i++)
                    worker.inventory.m_6836_(i, new ItemStack(Items.f_42398_));
            world.press(worker, "Talar");
            // Energy is set to 10 after the press, so the job has already started when the worker
            // tires.
            if (tired)
                worker.setEnergy(10);
            // Two ticks are enough for the job to end, with activeJob back at 0, before any of the
            // nine logs is cut.
            world.tick(2);
            assertEquals(0, worker.activeJob);
            assertEquals(WorkerState.WAITING, worker.getWorkerState());
            assertEquals(9, logs(world));
        }
    }
}
