/*
 * Sets up the mod when it loads. The constructor connects the entity, item and menu registries to
 * the mod event bus and adds three listeners to that bus. One listener gives the worker entity
 * type its attribute set. One puts the spawn egg into a creative tab. The last registers the
 * network channel during common setup.
 */
package com.prilelix.worker;

import com.mojang.logging.LogUtils;
import com.prilelix.worker.entity.WorkerNpcEntity;
import com.prilelix.worker.network.ModMessages;
import com.prilelix.worker.registry.ModEntities;
import com.prilelix.worker.registry.ModItems;
import com.prilelix.worker.registry.ModMenuTypes;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(NmfWorkerMod.MOD_ID)
public class NmfWorkerMod {
    public static final String MOD_ID = "nmfworker";
    private static final Logger LOGGER = LogUtils.getLogger();

    public NmfWorkerMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The registries must be attached to the bus here in the constructor, so that their
        // entries exist before the attribute, tab and setup events below ask for
        // ModEntities.WORKER or the spawn egg.
        ModEntities.ENTITIES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus); // Registrar contenedores

        modEventBus.addListener(this::registerAttributes);
        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::commonSetup); // Redes

        LOGGER.info("NMF Worker cargado correctamente.");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork delays the packet registration until after the setup event finishes. It then
        // runs on the main thread instead of alongside other mods' setup.
        event.enqueueWork(() -> {
            ModMessages.register();
            LOGGER.info("Canal de red de Worker registrado!");
        });
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        // Without this entry the worker type would have no attribute set. Its values come from
        // WorkerNpcEntity.createAttributes().
        event.put(ModEntities.WORKER.get(), WorkerNpcEntity.createAttributes().m_22265_());
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The spawn egg goes into only this one vanilla tab. Every other tab key passes through
        // unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.accept(ModItems.WORKER_SPAWN_EGG);
        }
    }
}
