/*
 * Player-facing flow tests. Right-click replies, hiring and state toggling, setting home and chest
 * with held items, and refusing a second owner. The worker screen's buttons, tabs, titles and slot
 * visibility on client and server menus. Shift-click routing between worker and player slots. Job
 * buttons sending the packet that starts each job. Chat replies are compared verbatim, so any
 * change to the message text breaks these tests.
 */
package com.prilelix.worker;

import static com.prilelix.worker.entity.WorkerState.*;
import static org.junit.jupiter.api.Assertions.*;

import com.prilelix.worker.client.gui.WorkerScreen;
import com.prilelix.worker.entity.WorkerNpcEntity;
import com.prilelix.worker.entity.WorkerState;
import com.prilelix.worker.inventory.WorkerMenu;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class HiringAndScreenTest {
    final TestWorld w = new TestWorld();
    final Minecraft mc = Minecraft.getInstance();
    /**
     * Status replies end with this level tag followed by the energy as "n/100".
     */
    static final String LV = " §b[Nvl: 1] §fEnergía: ";

    /**
     * Compares the last chat line and the new state in one list, so a failure shows both together.
     */
    void click(WorkerNpcEntity wk, Item held, boolean sneaking, String reply, WorkerState after) {
        w.hold(held);
        w.rightClick(wk, sneaking);
        assertEquals(List.of(reply, after), List.of(w.lastChat(), wk.getWorkerState()));
    }

    @Test
    void hiringAndRightClickCommands() {
        WorkerNpcEntity wk = w.spawnWorker(3.5, 0.5);
        // Holding Items.f_42656_ the click returns PASS and does not hire; the next empty-hand
        // click does.
        w.hold(Items.f_42656_);
        assertEquals(InteractionResult.PASS, wk.interact(w.player, InteractionHand.MAIN_HAND));
        click(wk, null, false, "§a¡Contratado! §fTe he dado mi cofre personal.", FOLLOWING);
        assertEquals("§6Cofre de Empleado", w.player.m_150109_().m_8020_(0).getCustomName());

        ServerPlayer other = new ServerPlayer(w.level, "Other");
        // A second player only gets a refusal, and the worker's state is unchanged.
        wk.interact(other, InteractionHand.MAIN_HAND);
        assertEquals(List.of("Este empleado ya tiene dueño."), other.chat);
        assertEquals(FOLLOWING, wk.getWorkerState());

        // Plain clicks toggle WAITING and FOLLOWING. At energy 10 the first click still sets
        // WAITING, but the next is refused and the worker stays WAITING.
        click(wk, null, false, "Empleado en espera." + LV + "100/100", WAITING);
        click(wk, null, false, "Siguiéndote." + LV + "100/100", FOLLOWING);
        wk.setEnergy(10);
        click(wk, null, false, "Empleado en espera." + LV + "10/100", WAITING);
        click(wk, null, false, "Muy cansado." + LV + "10/100", WAITING);
        // In each of these resting states a click only reports and leaves the state as it is.
        for (WorkerState s : new WorkerState[] {EXHAUSTED, RETURNING, RESTING}) {
            wk.setWorkerState(s);
            click(wk, null, false, "Estoy descansando." + LV + "10/100", s);
        }

        // The worker stands at (3.5, 0.5) with y 1, so home becomes block (3, 1, 0).
        click(wk, Items.f_42570_, true, "§a¡Base asignada! §f(X: 3, Y: 1, Z: 0)", RESTING);
        assertEquals(new BlockPos(3, 1, 0), wk.getHomePos());
        click(wk, Items.f_42009_, true, "§cNo encontré ningún cofre cerca. ¡Pon uno en el piso primero!", RESTING);
        assertNull(wk.getChestPos());
        // The chest four blocks from the worker is found by the same Items.f_42009_ click that
        // failed above.
        w.set(7, 1, 0, Blocks.CHEST);
        click(wk, Items.f_42009_, true, "§a¡Cofre asignado! §f(X: 7, Y: 1, Z: 0)", RESTING);
        assertEquals(new BlockPos(7, 1, 0), wk.getChestPos());

        // With a full inventory the hiring chest is dropped at the player.
        for (int i = 0; i < 36; i++)
            w.player.m_150109_().m_6836_(i, new ItemStack(Items.STONE, 64));
        w.hiredWorker(-3, 0);
        assertEquals("§6Cofre de Empleado", w.all(ItemEntity.class).get(0).m_32055_().getCustomName());
    }

    @Test
    void sneakingOpensTheWorkerScreenWithItsTabs() {
        WorkerNpcEntity wk = w.hiredWorker(3, 0);
        w.hold(Items.STONE);
        w.rightClick(wk, true);
        var server = (WorkerMenu) w.player.containerMenu;
        var client = (WorkerMenu) mc.player.containerMenu;
        // Menu slot 13 is backed by the worker's own container instance, not a copy.
        assertSame(wk.inventory, server.f_38839_.get(13).container);
        assertEquals(List.of(wk.m_19879_(), wk.m_19879_()), List.of(server.entityId, client.entityId));
        var screen = assertInstanceOf(WorkerScreen.class, mc.screen);
        // Two tab buttons sit at x 65, then six job buttons at x 305 spaced 22 pixels apart, from
        // y 47 to 157.
        assertEquals(List.of("Mochila@65,47", "Armadura@65,72", "Talar@305,47", "Granja@305,69", "Guardia@305,91",
                "Pescar@305,113", "Torreta@305,135", "Cantera@305,157"), screen.widgets().stream()
                .map(b -> b.getMessage().getString() + "@" + b.getX() + "," + b.getY()).toList());

        String[] titles = {"Inventario de Trabajo", "Equipamiento Militar"};
        // Tab 0 is the initial view, tab 1 presses the second button, and tab 2 presses the first
        // again. Slots 0 to 8 are active exactly when the first tab shows, and slots 9 to 13
        // exactly when the second does.
        for (int tab = 0; tab < 3; tab++) {
            if (tab > 0) screen.widgets().get(tab % 2).onPress();
            GuiGraphics g = new GuiGraphics();
            screen.m_88315_(g, 0, 0, 0);
            assertTrue(g.strings().contains(titles[tab % 2]) && !g.strings().contains(titles[1 - tab % 2]));
            for (int i = 0; i < 14; i++)
                assertEquals(i < 9 ^ tab == 1, client.f_38839_.get(i).m_6659_());
        }
        // On the server every slot stays active whichever tab is set; only the client hides them.
        for (server.activeTab = 0; server.activeTab < 2; server.activeTab++)
            assertTrue(server.f_38839_.stream().allMatch(Slot::m_6659_));
    }

    @Test
    void shiftClickingSortsItemsBetweenWorkerAndPlayer() {
        WorkerNpcEntity wk = w.hiredWorker(3, 0, Items.WHEAT);
        w.hold(null);
        w.rightClick(wk, true);
        WorkerMenu menu = (WorkerMenu) w.player.containerMenu;
        menu.m_7648_(w.player, 0);
        assertEquals(Items.WHEAT, w.player.m_150109_().m_8020_(8).m_41720_());
        assertTrue(wk.inventory.m_8020_(0).m_41619_());

        // Each item enters at player slot 20, which is menu index 25 (14 worker slots + 11). The
        // first helmet goes to 9, boots to 12, and the second helmet to 0 because 9 is taken.
        // Items.f_42740_ goes to 13, then to 1; stone goes to 2.
        Item[] moved = {Items.IRON_HELMET, Items.IRON_BOOTS, Items.IRON_HELMET, Items.f_42740_, Items.f_42740_, Items.STONE};
        int[] into = {9, 12, 0, 13, 1, 2};
        for (int i = 0; i < moved.length; i++) {
            w.player.m_150109_().m_6836_(20, new ItemStack(moved[i]));
            menu.m_7648_(w.player, 25); // player slot 20
            assertEquals(moved[i], wk.inventory.m_8020_(into[i]).m_41720_());
        }
        Slot head = menu.f_38839_.get(9);
        // Slot 9 accepts only the helmet of these three stacks and reports 1 from m_6641_.
        assertEquals(List.of(true, false, false, 1), List.of(head.m_5857_(new ItemStack(Items.IRON_HELMET)),
                head.m_5857_(new ItemStack(Items.IRON_BOOTS)), head.m_5857_(new ItemStack(Items.STONE)), head.m_6641_()));
    }

    @Test
    void jobButtonsStartTheJobsThroughThePacket() {
        WorkerNpcEntity wk = w.hiredWorker(3, 0);
        String[] jobs = {"Talar", "§a¡Modo Leñador activado!", "Granja", "§e¡Modo Granjero activado!", "Guardia",
                "§b¡Modo Guardia (Patrulla) activado!", "Pescar", "§9¡Modo Pescador activado!", "Torreta",
                "§6¡Modo Torreta Francotirador activado!"};
        // The first five buttons set activeJob 1 to 5 with their messages, and each press closes
        // both menus and the screen.
        for (int i = 0; i < 5; i++) {
            w.press(wk, jobs[2 * i]);
            assertEquals(List.of(i + 1, WORKING, jobs[2 * i + 1]), List.of(wk.activeJob, wk.getWorkerState(), w.lastChat()));
            assertTrue(mc.screen == null && mc.player.containerMenu == null && w.player.containerMenu == null);
        }
        w.press(wk, "Cantera");
        assertEquals(WAITING, wk.getWorkerState());
        assertTrue(w.lastChat().startsWith("§cError: No encontré Antorchas"));
        // Cantera fails into WAITING with no Blocks.f_50139_ placed; with two placed at these
        // corners it starts as job 6.
        w.set(1, 1, -2, Blocks.f_50139_);
        w.set(6, 1, 3, Blocks.f_50139_);
        w.press(wk, "Cantera");
        assertEquals(List.of(6, WORKING), List.of(wk.activeJob, wk.getWorkerState()));
        assertTrue(w.lastChat().startsWith("§3¡Cantera detectada de 5x5!"));

        wk.setWorkerState(WAITING);
        wk.setEnergy(10);
        // At energy 10 both presses are ignored, leaving activeJob at 6 and the state WAITING.
        for (String label : List.of("Talar", "Cantera")) w.press(wk, label);
        assertEquals(List.of(6, WAITING), List.of(wk.activeJob, wk.getWorkerState()));
    }
}
