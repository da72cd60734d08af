/*
 * Covers a hired worker's life outside a single job: energy draining and the rest that follows,
 * depositing at a chest, levels from experience and the health they give, eating when hurt,
 * opening doors, picking up items, and surviving a save and load. quarryWorker places the markers
 * and a chest at (7, 1, 0) before hiring, so a later "Cantera" press has an area and a chest.
 * until ticks until its condition holds or 5000 ticks have passed. It never fails by itself, so a
 * condition that never holds shows up in the assertions after it.
 */
package com.prilelix.worker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.prilelix.worker.entity.WorkerState.*;
import static net.minecraft.world.item.Items.*;

import com.prilelix.worker.entity.WorkerNpcEntity;
import com.prilelix.worker.registry.ModEntities;

import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.Test;

class WorkerLifeTest {
    final TestWorld w = new TestWorld();
    final BlockPos chest = new BlockPos(7, 1, 0);

    /**
     * Arguments alternate slot and stack, for example (0, st(IRON_PICKAXE), 4, st(DIRT, 10)). A
     * wrong type throws ClassCastException, and an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private WorkerNpcEntity quarryWorker(Object... slotStackPairs) {
        w.set(-2, 1, -2, Blocks.f_50139_);
        w.set(3, 1, 3, Blocks.f_50139_);
        w.set(7, 1, 0, Blocks.CHEST);
        var worker = w.hiredWorker(0.5, 2.5);
        for (int i = 0; i < slotStackPairs.length; i += 2)
            worker.inventory.m_6836_((Integer) slotStackPairs[i], (ItemStack) slotStackPairs[i + 1]);
        return worker;
    }

    /**
     * The count is the first extra argument, or 1 when none is given. Any further arguments are
     * ignored.
     */
    private static ItemStack st(Item item, int... n) {
        return new ItemStack(item, n.length > 0 ? n[0] : 1);
    }

    private void until(BooleanSupplier done) {
        for (int i = 0; i < 5000 && !done.getAsBoolean(); i++)
            w.tick(1);
    }

    @Test
    void tiredWorkerDepositsAndRestsAtTheChest() {
        var worker = quarryWorker(0, st(IRON_PICKAXE), 1, st(f_42412_, 5), 2, st(f_42740_), 3, st(f_42526_, 3),
                4, st(DIRT, 10));
        worker.setHomePos(new BlockPos(-9, 1, 9));
        // Energy drops by one at tick 100, to 11, and again at tick 200, five ticks after the
        // press. Reaching 10 sends the worker RETURNING.
        worker.setEnergy(12);
        w.tick(100);
        assertEquals(11, worker.getEnergy());
        w.tick(95);
        w.press(worker, "Cantera");
        w.tick(5);
        assertEquals(10, worker.getEnergy());
        assertEquals(RETURNING, worker.getWorkerState());
        until(() -> worker.getWorkerState() != RETURNING);
        assertEquals(RESTING, worker.getWorkerState());
        // At the chest the worker unloads the 3 f_42526_ and the 10 dirt into slots 0 and 1. It
        // keeps the pickaxe, the f_42740_ and the 5 f_42412_, 7 items in all.
        var box = (ChestBlockEntity) w.level.m_7702_(chest);
        assertEquals("3 minecraft:cod", box.m_8020_(0).toString());
        assertEquals("10 minecraft:dirt", box.m_8020_(1).toString());
        assertEquals(7, w.count(worker, IRON_PICKAXE) + w.count(worker, f_42740_) + w.count(worker, f_42412_));
        // Resting ends with the worker WAITING at 90 energy, still near the chest, even though a
        // home was set at (-9, 1, 9).
        until(() -> worker.getWorkerState() != RESTING);
        assertEquals(WAITING, worker.getWorkerState());
        assertEquals(90, worker.getEnergy());
        assertTrue(worker.m_20183_().m_123314_(chest, 2));
    }

    @Test
    void drainedGuardsRestAtHomeOrAreExhausted() {
        var homed = w.hiredWorker(0.5, 2.5);
        var homeless = w.hiredWorker(2.5, 0.5);
        homed.setHomePos(new BlockPos(8, 1, -8));
        // Both workers start guarding with 1 energy. Only homed has a home, at (8, 1, -8).
        for (var worker : new WorkerNpcEntity[] { homed, homeless }) {
            worker.setEnergy(1);
            w.press(worker, "Guardia");
        }
        w.tick(100);
        assertEquals(RETURNING, homed.getWorkerState());
        assertEquals(EXHAUSTED, homeless.getWorkerState());
        w.tick(100);
        assertEquals(RESTING, homed.getWorkerState());
        assertTrue(homed.m_20183_().m_123314_(homed.getHomePos(), 2));
        // The homeless worker recovers to 40 and goes WAITING. From then on energy grows by one
        // per 100 ticks, from 40 to 41.
        until(() -> homeless.getWorkerState() != EXHAUSTED);
        assertEquals(40, homeless.getEnergy());
        assertEquals(WAITING, homeless.getWorkerState());
        w.tick(100);
        assertEquals(41, homeless.getEnergy());
    }

    @Test
    void levelsCarryXpAndHurtWorkersEat() {
        var worker = w.hiredWorker(0.5, 2.5, DIRT, f_42526_, f_42619_);
        // Slot 1's stack grows from 1 to 3, which leaves food for two meals.
        worker.inventory.m_8020_(1).m_41769_(2);
        worker.setHealth(3);
        worker.addExperience(80); // 25 + 50, 5 left
        assertEquals(3, worker.getWorkerLevel());
        // Reaching level 3 takes health from 3 to 22, the new maximum: 20 plus one per level above
        // 1, which gives 23 at level 4 in the message below.
        assertEquals(22, worker.m_21223_());
        // From level 3 the next level needs 100. The 5 left over plus 94 makes 99, which stays at
        // level 3, and the next 1 reaches level 4.
        worker.addExperience(94);
        assertEquals(3, worker.getWorkerLevel());
        worker.addExperience(1);
        assertEquals("§d¡Subida de Nivel! §fTu empleado ahora es §eNivel 4§f. (Vida: 23.0 | Energía: 130)", w.lastChat());
        // A hit of 10 brings health to 13. The worker then eats twice, reaching 18 by tick 60 and
        // 23 by tick 65, and it leaves the f_42619_ alone.
        worker.m_6469_(new DamageSource(null), 10);
        w.tick(60);
        assertEquals(18, worker.m_21223_());
        w.tick(5);
        assertEquals(23, worker.m_21223_());
        w.tick(200);
        assertEquals(1, w.count(worker, f_42526_)); // the first food, twice
    }

    @Test
    void walkerOpensAndShutsADoor() {
        w.set(0, 1, 5, Blocks.OAK_DOOR);
        w.hiredWorker(0.5, 10.5);
        // until stops on the tick the door opens. The door is still open 29 ticks later and is
        // shut one tick after that.
        until(this::open);
        assertTrue(open());
        w.tick(29);
        assertTrue(open());
        w.tick(1);
        assertTrue(!open());
    }

    private boolean open() {
        return w.level.m_8055_(new BlockPos(0, 1, 5)).m_61143_(DoorBlock.f_52727_);
    }

    @Test
    void pickupMergesThenFillsAndLeavesTheRest() {
        Item s = IRON_SWORD;
        var worker = w.hiredWorker(0.5, 2.5, DIRT, s, s, s, s, s, s, s);
        // Slot 0 now holds 60 dirt and slots 1 to 7 hold swords, so slot 8 is the only free slot.
        worker.inventory.m_8020_(0).m_41769_(59);
        var dirt = drop(3, DIRT, 10); var cod = drop(3, f_42526_, 2); var far = drop(8, STONE, 1);
        w.tick(1);
        assertEquals(64, worker.inventory.m_8020_(0).m_41613_());
        assertEquals("6 minecraft:dirt", worker.inventory.m_8020_(8).toString());
        // The 10 dirt three blocks away split into 4, which top slot 0 up to 64, and 6 into slot
        // 8. The f_42526_ then finds no room, and the stone eight blocks away is out of reach, so
        // both stay in the world.
        assertTrue(dirt.isRemoved() && cod.m_6084_() && far.m_6084_()); // slots 9-13 stay empty
    }

    /**
     * The item is dropped at the worker's x and y, dz blocks further along z.
     */
    private ItemEntity drop(double dz, Item item, int n) {
        var e = new ItemEntity(w.level, 0.5, 1, 2.5 + dz, st(item, n));
        w.level.m_7967_(e);
        return e;
    }

    @Test
    void savedWorkerComesBackWhole() {
        var pick = st(IRON_PICKAXE);
        pick.m_41721_(7);
        // Every saved part is set away from its default: a pickaxe damaged to 7, items in backpack
        // slot 4 and in slots 9 and 13, a home, 73 experience (level 2 with 48 over), 77 energy
        // and the quarry job.
        var worker = quarryWorker(0, pick, 4, st(DIRT, 20), 9, st(IRON_HELMET), 13, st(f_42740_));
        worker.setHomePos(new BlockPos(9, 1, 9));
        worker.addExperience(25 + 48);
        worker.setEnergy(77);
        w.press(worker, "Cantera");
        var tag = worker.save();
        // The original is discarded before the copy is added, so only the copy works the area.
        worker.m_146870_();
        w.set(-2, 1, -2, Blocks.AIR); // no torches left to find the area again
        w.set(3, 1, 3, Blocks.AIR);
        var copy = ModEntities.WORKER.get().m_20615_(w.level);
        copy.load(tag);
        w.level.m_7967_(copy);
        // The press set activeJob to 6. The chest at (7, 1, 0) was never set by hand and still
        // comes back from the tag. A maximum health of 21 matches level 2.
        assertEquals(6, copy.activeJob);
        assertEquals(WORKING, copy.getWorkerState());
        assertEquals(77, copy.getEnergy());
        assertEquals(21, copy.m_21233_());
        assertEquals(new BlockPos(9, 1, 9), copy.getHomePos());
        assertEquals(chest, copy.getChestPos());
        for (int i = 0; i < 14; i++)
            assertEquals(worker.inventory.m_8020_(i).toString(), copy.inventory.m_8020_(i).toString());
        // Area and layer 6 kept: the stone is mined, and 3 XP on the kept 48 make level 3, told to the owner.
        w.set(1, 6, 1, Blocks.STONE);
        until(() -> w.block(1, 6, 1) != Blocks.STONE);
        assertEquals(Blocks.AIR, w.block(1, 6, 1));
        assertEquals(3, copy.getWorkerLevel());
        assertTrue(w.lastChat().contains("§eNivel 3"), w.lastChat());
    }
}
