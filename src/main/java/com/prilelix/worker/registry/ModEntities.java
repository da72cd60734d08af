/*
 * Creates the deferred entity-type register for the nmfworker namespace and adds one type, worker.
 * It is built from WorkerNpcEntity's constructor in the CREATURE category, with 0.6 and 1.95
 * passed to m_20699_. ENTITIES must be registered on the mod event bus before WORKER can resolve.
 */
package com.prilelix.worker.registry;

import com.prilelix.worker.entity.WorkerNpcEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "nmfworker");

    public static final RegistryObject<EntityType<WorkerNpcEntity>> WORKER = ENTITIES.register("worker",
            () -> EntityType.Builder.m_20704_(WorkerNpcEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 1.95f)
                    .m_20712_("worker"));
}
