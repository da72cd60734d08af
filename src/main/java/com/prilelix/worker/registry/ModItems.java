/*
 * Registers two items under nmfworker: a Forge spawn egg for ModEntities.WORKER with two colours,
 * and the worker contract, whose properties pass 16 to m_41487_. The spawn egg is given the
 * RegistryObject itself rather than its value, so the entity type does not have to exist yet when
 * the item is built.
 */
package com.prilelix.worker.registry;

import com.prilelix.worker.item.WorkerContractItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "nmfworker");

    public static final RegistryObject<Item> WORKER_SPAWN_EGG = ITEMS.register("worker_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.WORKER, 0x8B4513, 0x00FF00, new Item.Properties()));

    public static final RegistryObject<Item> WORKER_CONTRACT = ITEMS.register("worker_contract",
            () -> new WorkerContractItem(new Item.Properties().m_41487_(16)));
}
