/*
 * Runs a hired worker through the quarry job, from the button press to the end, and checks the
 * chat lines, the blocks left in the marked area, the chest, the backpack, the experience and how
 * falls hurt the worker. JUnit builds a fresh TestWorld for each test through the field. worker()
 * hires near the origin and places two markers at (10, 1, 10) and (11, 1, 12), and those marker
 * blocks stay in place through the job. The second test covers the cases where the job refuses to
 * start or waits: markers that give no area, no pickaxe, and a full backpack with no chest near
 * the quarry.
 */
package com.prilelix.worker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.minecraft.world.level.block.Blocks.*;

import com.prilelix.worker.entity.WorkerNpcEntity;
import com.prilelix.worker.entity.WorkerState;
import java.util.stream.IntStream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class QuarryTest {
    final TestWorld w = new TestWorld();

    /**
     * Markers are placed after the hire, so the area exists but the worker stays idle until a
     * press. Given items fill slots from 0, one item each.
     */
    WorkerNpcEntity worker(Item... items) {
        WorkerNpcEntity worker = w.hiredWorker(0.5, 0.5, items);
        w.set(10, 1, 10, f_50139_);
        w.set(11, 1, 12, f_50140_);
        return worker;
    }

    ItemStack slot(WorkerNpcEntity worker, int i) {
        return worker.inventory.m_8020_(i);
    }

    long chats(String start) {
        return w.player.chat.stream().filter(c -> c.startsWith(start)).count();
    }

    @Test
    void quarryClearsTheAreaLayerByLayerDepositsAndWearsOutPickaxes() {
        WorkerNpcEntity worker = worker(Items.IRON_PICKAXE, Items.IRON_PICKAXE);
        slot(worker, 0).m_41721_(247);
        worker.inventory.m_6836_(2, new ItemStack(Items.f_42412_, 64));
        for (int i = 3; i < 9; i++)
            worker.inventory.m_6836_(i, new ItemStack(Items.STONE, 64));
        w.set(3, 1, 3, CHEST);
        Container chest = (Container) w.level.m_7702_(new BlockPos(3, 1, 3));
        // Chest slot 0 starts at 60, so the deposit has to top it up before it uses empty slots.
        chest.m_6836_(0, new ItemStack(Items.STONE, 60));
        w.set(10, 3, 12, STONE);
        w.set(10, 0, 11, f_49990_);
        w.set(11, 0, 10, BEDROCK);
        w.set(10, -1, 10, STONE);
        w.set(11, -2, 11, f_50493_);

        w.press(worker, "Cantera");
        assertEquals("§3¡Cantera detectada de 1x2! Limpiando terreno superior y descendiendo...", w.lastChat());
        w.tick(1);
        // Depositing takes one tick. Four stone top slot 0 up to 64, and the other 380 go to later
        // slots, 444 in all. The f_42412_ and both pickaxes stay in the backpack.
        assertEquals(64, chest.m_8020_(0).m_41613_());
        assertEquals(60 + 6 * 64, IntStream.range(0, 27).map(i -> chest.m_8020_(i).m_41613_()).sum());
        assertEquals(0, w.count(worker, Items.STONE));
        assertEquals(64, w.count(worker, Items.f_42412_));
        assertEquals(2, w.count(worker, Items.IRON_PICKAXE));

        // By tick 13 the worker is walking, somewhere between x 1 and 5.
        w.tick(12);
        assertTrue(worker.m_20185_() > 1 && worker.m_20185_() < 5, "walks: " + worker.m_20185_());
        w.tick(14);
        // By tick 27 it stands on top of the stone at (10, 3, 12), which is not yet mined.
        assertEquals(new BlockPos(10, 4, 12), worker.m_20183_());
        assertEquals(STONE, w.block(10, 3, 12));
        // A 10-block fall during the job costs no health.
        worker.fall(10);
        assertEquals(20f, worker.m_21223_());

        w.tick(400);
        assertEquals("§b¡Cantera terminada hasta la Bedrock!", w.lastChat());
        // Every block in the two by three columns from y -3 to 6 is air, except the two markers
        // and the f_49990_ and BEDROCK in the floor, which the job leaves.
        for (int y = -3; y <= 6; y++)
            for (int x = 10; x <= 11; x++)
                for (int z = 10; z <= 12; z++) {
                    var expected = y == 1 && x == 10 && z == 10 ? f_50139_ : y == 1 && z == 12 && x == 11 ? f_50140_
                            : y == 0 && x == 10 && z == 11 ? f_49990_ : y == 0 && x == 11 && z == 10 ? BEDROCK : AIR;
                    assertEquals(expected, w.block(x, y, z), x + " " + y + " " + z);
                }
        // The floor just outside the marked columns is untouched.
        assertEquals(f_50440_, w.block(12, 0, 10));
        assertEquals(1, w.count(worker, Items.IRON_PICKAXE));
        // Seven blocks were mined: the stone at y 3, four floor blocks, the stone at y -1 and the
        // f_50493_ at y -2. Three of them take the first pickaxe from 247 to an iron pickaxe's
        // limit of 250, and four leave the second at 4.
        assertEquals(4, slot(worker, 1).m_41773_());
        // Only the two mined stone blocks come back as stone, because the 384 carried before were
        // deposited.
        assertEquals(2, w.count(worker, Items.STONE));
        // 21 is 3 experience for each of the seven blocks.
        assertEquals(21, worker.save().m_128451_("WorkerExperience"));
        assertEquals(WorkerState.WAITING, worker.getWorkerState());
        // After the job, falls hurt again: 3 blocks costs nothing, and 10 blocks costs the 7
        // beyond that, from 20 to 13.
        worker.fall(3);
        assertEquals(20f, worker.m_21223_());
        worker.fall(10);
        assertEquals(13f, worker.m_21223_());
    }

    @Test
    void missingMarkersPickaxeOrChestStopTheQuarry() {
        WorkerNpcEntity worker = w.hiredWorker(0.5, 0.5, Items.IRON_PICKAXE);
        // A lone f_50139_ gives the error, and the worker stays WAITING.
        w.set(4, 1, 4, f_50139_);
        w.press(worker, "Cantera");
        assertTrue(w.lastChat().startsWith("§cError: No encontré Antorchas de Almas."), w.lastChat());
        assertEquals(WorkerState.WAITING, worker.getWorkerState());
        // Adding an f_50140_ at (4, 1, 8) still gives the same error, which is counted a second
        // time by chats.
        w.set(4, 1, 8, f_50140_);
        w.press(worker, "Cantera");
        assertEquals(2, chats("§cError: No encontré Antorchas de Almas."));
        assertEquals(WorkerState.WAITING, worker.getWorkerState());

        // These markers are cleared, so only the ones placed by worker() are left for both workers
        // below.
        w.set(4, 1, 4, AIR);
        w.set(4, 1, 8, AIR);
        // With no pickaxe, 250 ticks bring exactly two requests, and the worker never leaves x
        // 0.5.
        WorkerNpcEntity bare = worker();
        w.press(bare, "Cantera");
        w.tick(250);
        assertEquals(2, chats("§c¡Jefe, necesito un Pico"));
        assertEquals(0.5, bare.m_20185_());
        // Once a pickaxe is in slot 0, the job goes on without a second press, and within 100
        // ticks the floor at (10, 0, 10) is mined.
        bare.inventory.m_6836_(0, new ItemStack(Items.IRON_PICKAXE));
        w.tick(100);
        assertEquals(AIR, w.block(10, 0, 10));

        // The first worker keeps its pickaxe in slot 0 and gets full stone stacks in slots 1 to 8.
        // The markers now give it an area, but this world has no chest.
        for (int i = 1; i < 9; i++)
            worker.inventory.m_6836_(i, new ItemStack(Items.STONE, 64));
        w.press(worker, "Cantera");
        w.tick(1);
        // On its first tick the job stops with the full-backpack message, and all 512 stone stay
        // in the backpack.
        assertEquals("§cInventario lleno y no tengo cofre asignado cerca de la cantera.", w.lastChat());
        assertEquals(WorkerState.WAITING, worker.getWorkerState());
        assertEquals(8 * 64, w.count(worker, Items.STONE));
    }
}
