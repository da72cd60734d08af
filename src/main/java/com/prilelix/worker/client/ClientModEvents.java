/*
 * Handles client-only setup on the mod event bus. It tells the game how to draw worker entities
 * and which screen opens for the worker menu. Both registrations use the entity and menu types
 * from the common registries, so those types must already be registered.
 */
package com.prilelix.worker.client;

import com.prilelix.worker.NmfWorkerMod;
import com.prilelix.worker.client.gui.WorkerScreen;
import com.prilelix.worker.client.renderer.WorkerNpcRenderer;
import com.prilelix.worker.inventory.WorkerMenu;
import com.prilelix.worker.registry.ModEntities;
import com.prilelix.worker.registry.ModMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = NmfWorkerMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each worker entity gets a new WorkerNpcRenderer, built from the context the event
        // provides.
        event.registerEntityRenderer(ModEntities.WORKER.get(), WorkerNpcRenderer::new);
    }

    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // The binding runs inside enqueueWork so it happens on the main thread after the setup
        // event. The explicit cast fixes the generic types that the menu-to-screen constructor
        // uses.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(
                    ModMenuTypes.WORKER_MENU.get(),
                    (MenuScreens.ScreenConstructor<WorkerMenu, WorkerScreen>) (menu, playerInventory, title) ->
                            new WorkerScreen(menu, playerInventory, title)
            );
        });
    }
}
