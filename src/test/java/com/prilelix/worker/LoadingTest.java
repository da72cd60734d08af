/*
 * Mod loading tests. A client load registers the entity, items, menu type, spawn egg tab entry,
 * network channel, screen factory and renderer with its texture. A dedicated-server load leaves
 * the renderer and screen out but keeps monster targeting. The contract spawns a worker two blocks
 * ahead on the server only, and the spawn egg places one on a clicked block. The example program's
 * printed output must show the tree being cut.
 */
package com.prilelix.worker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prilelix.worker.client.gui.WorkerScreen;
import com.prilelix.worker.client.renderer.WorkerNpcRenderer;
import com.prilelix.worker.entity.WorkerNpcEntity;
import com.prilelix.worker.example.WorkerExample;
import com.prilelix.worker.inventory.WorkerMenu;
import com.prilelix.worker.registry.ModEntities;
import com.prilelix.worker.registry.ModItems;
import com.prilelix.worker.registry.ModMenuTypes;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadingTest {

    /**
     * Redirects stdout or stderr, runs the work, and restores the stream in finally even if the
     * work throws. original must be the stream being replaced.
     */
    private static String captured(PrintStream original, Runnable work, boolean err) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(out, true);
        if (err) System.setErr(capture); else System.setOut(capture);
        try {
            work.run();
        } finally {
            if (err) System.setErr(original); else System.setOut(original);
        }
        return out.toString();
    }

    @Test
    void clientLoadRegistersEverythingTheModDeclares() {
        // The load message is expected on stderr, so that is the stream captured here.
        String log = captured(System.err, () -> ModLoader.loadMods(Dist.CLIENT), true);
        assertTrue(log.contains("NMF Worker cargado correctamente."), log);

        assertEquals(ModEntities.WORKER.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("nmfworker:worker")));
        assertInstanceOf(net.minecraftforge.common.ForgeSpawnEggItem.class,
                ForgeRegistries.ITEMS.getValue(new ResourceLocation("nmfworker:worker_spawn_egg")));
        assertEquals(ModItems.WORKER_CONTRACT.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("nmfworker:worker_contract")));
        assertEquals(ModMenuTypes.WORKER_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("nmfworker:worker_menu")));

        assertEquals(20.0f, ModEntities.WORKER.get().m_20615_(new ServerLevel()).m_21233_());
        // Every creative tab is checked: only f_256731_ holds exactly the spawn egg, and all
        // others are empty.
        for (var tab : CreativeModeTabs.allTabs())
            assertEquals(tab == CreativeModeTabs.f_256731_ ? List.of(ModItems.WORKER_SPAWN_EGG.get()) : List.of(),
                    ModLoader.getTabContents(tab), tab.toString());
        assertNotNull(NetworkRegistry.getChannel(new ResourceLocation("nmfworker", "main")));

        Player client = new Player(new Level(true), "Client");
        // A client-side level and a 14-slot container with entity id 7 are enough to build the
        // menu without a worker.
        WorkerMenu menu = new WorkerMenu(1, client.m_150109_(), new SimpleContainer(14), 7);
        assertInstanceOf(WorkerScreen.class, MenuScreens.create(ModMenuTypes.WORKER_MENU.get(), menu,
                client.m_150109_(), Component.m_237113_("t")));
        var renderer = ModLoader.getRenderer(ModEntities.WORKER.get());
        assertInstanceOf(WorkerNpcRenderer.class, renderer);
        assertEquals(2, ((WorkerNpcRenderer) renderer).layers().size());
        // m_5478_ is called with null, and the resulting path must exist as a classpath resource
        // under /assets.
        ResourceLocation texture = renderer.m_5478_(null);
        assertNotNull(getClass().getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()));
    }

    @Test
    void dedicatedServerLoadLeavesTheClientOut() {
        ModLoader.loadMods(Dist.DEDICATED_SERVER);
        assertNull(ModLoader.getRenderer(ModEntities.WORKER.get()));
        Player client = new Player(new Level(true), "Client");
        assertNull(MenuScreens.create(ModMenuTypes.WORKER_MENU.get(),
                new WorkerMenu(1, client.m_150109_(), new SimpleContainer(14), 7), client.m_150109_(), Component.m_237113_("t")));
        // The Forge-bus subscriber is common: a monster joining a level still hunts workers.
        ServerLevel level = new ServerLevel();
        WorkerNpcEntity worker = ModEntities.WORKER.get().m_20615_(level);
        level.m_7967_(worker);
        Monster monster = EntityType.ZOMBIE.m_20615_(level);
        monster.m_6034_(5, 0, 0);
        level.m_7967_(monster);
        // Ticks up to 200 times, stopping early once the zombie 5 blocks away has a target.
        for (int i = 0; i < 200 && monster.m_5448_() == null; i++)
            level.tick();
        assertEquals(worker, monster.m_5448_());
    }

    @Test
    void contractSummonsAWorkerInFrontOfThePlayerOnTheServerOnly() {
        TestWorld world = new TestWorld();
        world.player.m_150109_().m_6836_(0, new ItemStack(ModItems.WORKER_CONTRACT.get(), 3));
        world.player.useItem(InteractionHand.MAIN_HAND);
        WorkerNpcEntity worker = world.all(WorkerNpcEntity.class).get(0);
        assertEquals(0.5, worker.m_20185_(), 1e-9);
        assertEquals(2.5, worker.m_20189_(), 1e-9); // facing south, two blocks ahead
        assertEquals("§e¡Un nuevo empleado ha firmado el contrato!", world.lastChat());
        // Using the contract takes one from the stack of 3.
        assertEquals(2, world.player.m_150109_().m_8020_(0).m_41613_());

        // In creative mode a second worker is spawned but the stack stays at 2.
        world.player.creative = true;
        world.player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(2, world.all(WorkerNpcEntity.class).size());
        assertEquals(2, world.player.m_150109_().m_8020_(0).m_41613_());

        Level clientLevel = new Level(true);
        Player client = new Player(clientLevel, "Client");
        client.m_150109_().m_6836_(0, new ItemStack(ModItems.WORKER_CONTRACT.get()));
        // On a client-side level nothing spawns and the contract is not used up.
        client.useItem(InteractionHand.MAIN_HAND);
        assertTrue(clientLevel.entities().isEmpty());
        assertEquals(1, client.m_150109_().m_8020_(0).m_41613_());
    }

    @Test
    void spawnEggFromItsTabSpawnsAWorkerOnTheBlockItIsUsedOn() {
        TestWorld world = new TestWorld();
        ItemStack eggs = new ItemStack(ModLoader.getTabContents(CreativeModeTabs.f_256731_).get(0), 2);
        world.player.m_150109_().m_6836_(0, eggs);
        world.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(4, 0, 2));
        WorkerNpcEntity worker = world.all(WorkerNpcEntity.class).get(0);
        // Using the egg on block (4, 0, 2) spawns the worker at the centre of the block above,
        // (4.5, 1.0, 2.5), and uses up one egg.
        assertEquals(List.of(4.5, 1.0, 2.5), List.of(worker.m_20185_(), worker.m_20186_(), worker.m_20189_()));
        assertEquals(1, world.player.m_150109_().m_8020_(0).m_41613_());
    }

    @Test
    void exampleCutsTheTree() {
        // Captures the example's stdout, which includes the player's chat, the remaining log count
        // and the backpack listing checked below.
        String out = captured(System.out, () -> WorkerExample.main(new String[0]), false);
        assertTrue(out.contains("§a¡Modo Leñador activado!"), out);
        assertTrue(out.contains("Logs left standing: 0"), out);
        assertTrue(out.contains("4 minecraft:oak_log"), out);
        assertTrue(out.trim().endsWith("The tree is cut."), out);
    }
}
