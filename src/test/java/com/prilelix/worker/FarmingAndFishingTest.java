/*
 * Farming and fishing tests, built by placing crops, a composter and water blocks in a TestWorld,
 * pressing a job button and ticking. Farmer tests check harvest order, replanting, rest ticks,
 * composting, bone meal and when the job ends (full backpack or low energy). Fisher tests check
 * the catch window, that the catch goes straight into the inventory, restarting when hurt, and
 * waiting without a rod or water. Worker levels are checked around a threshold that lies between
 * 23 and 25 XP.
 */
package com.prilelix.worker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prilelix.worker.entity.WorkerNpcEntity;
import com.prilelix.worker.entity.WorkerState;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.CropBlock;
import org.junit.jupiter.api.Test;

class FarmingAndFishingTest {
    private final TestWorld w = new TestWorld();

    /**
     * Puts the soil at y 0 and the crop at y 1 with its own age property set, so any CropBlock
     * works.
     */
    private void crop(int x, int z, Block crop, int age, Block soil) {
        w.set(x, 0, z, soil);
        w.level.setBlock(new BlockPos(x, 1, z), crop.m_49966_().m_61124_(((CropBlock) crop).getAgeProperty(), age));
    }

    /**
     * The cast fails if the block at y 1 is not a CropBlock. For a harvested crop that was not
     * replanted, the test checks the block instead.
     */
    private int age(int x, int z) {
        var state = w.level.m_8055_(new BlockPos(x, 1, z));
        return state.m_61143_(((CropBlock) state.m_60734_()).getAgeProperty());
    }

    /**
     * Sums counts in slots 1 to 8, skipping slot 0 where the rod sits.
     */
    private int caught(WorkerNpcEntity worker) {
        int n = 0;
        for (int i = 1; i < 9; i++)
            n += worker.inventory.m_8020_(i).m_41613_();
        return n;
    }

    @Test
    void farmerHarvestsNearestMatureCropsAndReplantsThemFromItsSeeds() {
        WorkerNpcEntity worker = w.hiredWorker(5.5, 0.5, Items.IRON_HOE, Items.f_42404_, Items.f_42619_,
                Items.f_42733_, Items.f_42620_);
        // At 21 XP plus 4 for one harvest, the worker reaches 25 and level 2. The fishing tests
        // show 23 is still level 1, so the threshold lies between them.
        worker.addExperience(21);
        // The worker is at (5.5, 0.5). The crop at (6, 0) is nearest, then (4, 1), then (5, -5);
        // the crop at (8, 5) stands on f_50440_ instead of f_50093_.
        crop(6, 0, Blocks.WHEAT, 7, Blocks.f_50093_);
        crop(4, 1, Blocks.f_50249_, 7, Blocks.f_50093_);
        crop(5, -5, Blocks.f_50444_, 3, Blocks.f_50093_);
        crop(8, 5, Blocks.f_50250_, 7, Blocks.f_50440_);
        w.press(worker, "Granja");
        // A single tick is enough to harvest and replant the nearest mature crop.
        w.tick(1);
        assertEquals(0, age(6, 0)); // the nearest first, replanted
        assertEquals(7, age(4, 1));
        assertEquals(2, worker.getWorkerLevel()); // 21 + 4 XP
        assertEquals(1, w.count(worker, Items.WHEAT));
        w.tick(15);
        assertEquals(7, age(4, 1)); // 15 ticks of rest after a harvest
        w.tick(1);
        assertEquals(0, age(4, 1));
        w.tick(200);
        assertEquals(Blocks.f_50444_, w.block(5, 1, -5)); // walked there; beetroot seeds replant it
        assertEquals(0, age(5, -5));
        assertEquals(Blocks.AIR, w.block(8, 1, 5)); // no farmland: not replanted
        assertEquals(1, w.count(worker, Items.BEETROOT));
        assertEquals(2, w.count(worker, Items.f_42620_));
        assertEquals(1, w.count(worker, Items.f_42619_));
        // Every drop went straight into the worker, leaving no item entities on the ground.
        assertTrue(w.all(ItemEntity.class).isEmpty());
        assertEquals(WorkerState.WAITING, worker.getWorkerState()); // nothing left to do
        // activeJob stays 2 while the worker waits, unlike the full-backpack and low-energy cases,
        // which reset it to 0.
        assertEquals(2, worker.activeJob);
    }

    @Test
    void withNothingRipeTheFarmerCompostsUsesBoneMealAndStopsWhenFullOrTired() {
        WorkerNpcEntity worker = w.hiredWorker(0.5, 3.5, Items.IRON_HOE);
        worker.inventory.m_6836_(1, new ItemStack(Items.f_42404_, 12));
        // A fixed seed for the worker's random source keeps the bone meal growth and compost
        // outcomes repeatable.
        worker.f_19796_.setSeed(3);
        crop(1, 3, Blocks.WHEAT, 0, Blocks.f_50093_);
        BlockPos composter = new BlockPos(-1, 1, 3);
        w.level.setBlock(composter, Blocks.f_50715_.m_49966_().m_61124_(ComposterBlock.f_51913_, 8));
        w.press(worker, "Granja");
        w.tick(1);
        // On the first tick the full composter is emptied into one Items.f_42499_.
        assertEquals(0, w.level.m_8055_(composter).m_61143_(ComposterBlock.f_51913_));
        assertEquals(1, w.count(worker, Items.f_42499_));
        w.tick(11); // bone meal goes on the crop before any seed goes in the composter
        assertEquals(0, w.count(worker, Items.f_42499_));
        assertTrue(age(1, 3) >= 2);
        assertEquals(12, w.count(worker, Items.f_42404_));
        w.tick(40);
        // Four seeds went into the composter within those 40 ticks (12 down to 8), then the worker
        // went back to waiting.
        assertEquals(8, w.count(worker, Items.f_42404_));
        assertTrue(w.level.m_8055_(composter).m_61143_(ComposterBlock.f_51913_) > 0);
        assertEquals(WorkerState.WAITING, worker.getWorkerState());

        // Slots 2 to 8 filled with stone leave no room, so the job ends on its first tick.
        for (int i = 2; i < 9; i++)
            worker.inventory.m_6836_(i, new ItemStack(Items.STONE));
        w.press(worker, "Granja");
        w.tick(1);
        assertEquals(0, worker.activeJob); // a full backpack ends the job
        // Freeing slot 7 and holding 9 Items.f_42499_ in slot 8 lets the job keep running.
        // Dropping energy to 10 then stops it within one tick.
        worker.inventory.m_6836_(7, ItemStack.f_41583_);
        worker.inventory.m_6836_(8, new ItemStack(Items.f_42499_, 9));
        w.press(worker, "Granja");
        w.tick(1);
        assertEquals(2, worker.activeJob);
        worker.setEnergy(10);
        w.tick(1);
        assertEquals(0, worker.activeJob);
    }

    @Test
    void fisherCastsWaitsAndPicksUpACatchFromItsLootTable() {
        WorkerNpcEntity worker = w.hiredWorker(0.5, 3.5, Items.FISHING_ROD);
        // Slots 1 to 7 hold stone, so slot 8 is the only free space and the loop ends on the first
        // catch; 400 ticks cap the wait.
        for (int i = 1; i < 8; i++)
            worker.inventory.m_6836_(i, new ItemStack(Items.STONE));
        worker.addExperience(23);
        w.set(3, 0, 5, Blocks.f_49990_);
        w.press(worker, "Pescar");
        int t = 0;
        while (worker.inventory.m_8020_(8).m_41619_() && t < 400) {
            w.tick(1);
            t++;
        }
        assertTrue(t >= 112 && t <= 311, "caught after " + t);
        assertTrue(List.of(Items.f_42526_, Items.f_42527_, Items.f_42529_, Items.f_42528_, Items.f_42450_,
                Items.f_42656_, Items.f_42715_, Items.f_42463_, Items.f_42401_, Items.f_42500_, Items.f_42398_,
                Items.f_42399_, Items.f_42583_).contains(worker.inventory.m_8020_(8).m_41720_()));
        assertTrue(w.all(ItemEntity.class).isEmpty());
        assertEquals(2, worker.getWorkerLevel()); // 23 + 2 XP
        w.tick(1);
        // With slot 8 now filled the backpack is full, so the next tick clears activeJob.
        assertEquals(0, worker.activeJob); // a full backpack ends the job
    }

    @Test
    void fisherWaitsWithoutRodOrWaterStartsOverWhenHurtAndKeepsFishing() {
        WorkerNpcEntity noRod = w.hiredWorker(-5.5, 3.5);
        // noRod has water within reach but no rod. The rod holder at (0.5, -8.5) is about 12
        // blocks from that water, so both end up waiting.
        WorkerNpcEntity worker = w.hiredWorker(0.5, -8.5, Items.FISHING_ROD);
        w.set(-3, 0, 3, Blocks.f_49990_);
        w.press(noRod, "Pescar");
        w.press(worker, "Pescar");
        w.tick(2);
        assertEquals(WorkerState.WAITING, noRod.getWorkerState());
        assertEquals(WorkerState.WAITING, worker.getWorkerState()); // no water within reach

        w.set(2, 0, -8, Blocks.f_49990_);
        w.press(worker, "Pescar");
        worker.addExperience(23);
        DamageSource hit = new DamageSource(new Arrow(EntityType.ARROW, w.level));
        // A hit every 90 ticks, eight times (720 ticks), restarts the cast each time, so no catch
        // lands and the 2 XP never arrive.
        for (int i = 0; i < 8; i++) {
            w.tick(90);
            worker.m_6469_(hit, 1);
        }
        assertEquals(1, worker.getWorkerLevel()); // no catch: 2 XP would make level 2
        worker.m_5634_(20); // full health, so it keeps its fish
        // 630 uninterrupted ticks must yield at least two catches, and the worker is still WORKING
        // afterwards.
        w.tick(630);
        assertTrue(caught(worker) >= 2, "caught " + caught(worker));
        assertEquals(WorkerState.WORKING, worker.getWorkerState());
    }
}
