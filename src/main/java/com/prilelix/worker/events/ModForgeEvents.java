package com.prilelix.worker.events;

import com.prilelix.worker.NmfWorkerMod;
import com.prilelix.worker.entity.WorkerNpcEntity;

import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles every entity joining a level, on both sides. Monsters except creepers get a priority-3
 * goal to target the nearest visible worker.
 */
@Mod.EventBusSubscriber(modid = NmfWorkerMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModForgeEvents {

    /**
     * Evento que dispara cuando CUALQUIER entidad aparece en el mundo.
     * Usamos esto para que los mobs enemigos ataquen a los trabajadores.
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Verificamos que la entidad sea un Monster y que no sea un Creeper
        if (event.getEntity() instanceof Monster monster && !(monster instanceof Creeper)) {

            // Inyectamos el Target con prioridad 3.
            monster.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(monster, WorkerNpcEntity.class, true));
        }
    }
}
