/*
 * Spawns a worker when the item is used, two blocks ahead of the player and at the player's
 * height. It also shows particles, plays a sound, sends a chat message and takes one item from the
 * stack unless m_7500_ is true for the player. All of this runs only in the branch that casts
 * level to ServerLevel. On the other side the stack is simply returned in the m_19092_ result.
 */
package com.prilelix.worker.item;

import com.prilelix.worker.entity.WorkerNpcEntity;
import com.prilelix.worker.registry.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WorkerContractItem extends Item {
    public WorkerContractItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        if (!level.f_46443_) {
            ServerLevel serverLevel = (ServerLevel) level;
            
            // Calcular la posición de invocación (justo enfrente del jugador)
            Vec3 lookVec = player.m_20154_();
            // Only the x and z parts of lookVec are scaled, so the worker keeps the player's own
            // y; for example, lookVec x 0.6 and z 0.8 places it 1.2 blocks along x and 1.6 along
            // z.
            Vec3 pos = player.m_20182_().m_82520_(lookVec.f_82479_ * 2, 0, lookVec.f_82481_ * 2);
            
            WorkerNpcEntity worker = ModEntities.WORKER.get().m_20615_(level);
            // If m_20615_ yields null, nothing spawns, no message is sent and the stack is left
            // whole.
            if (worker != null) {
                worker.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
                level.m_7967_(worker);
                
                // Efectos visuales y sonoros
                serverLevel.m_8767_(ParticleTypes.f_123767_, pos.f_82479_, pos.f_82480_ + 1.0, pos.f_82481_, 40, 0.5, 0.5, 0.5, 0.1);
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0f, 1.0f);
                
                player.m_213846_(Component.m_237113_("§e¡Un nuevo empleado ha firmado el contrato!"));
                
                if (!player.m_7500_()) {
                    stack.m_41774_(1);
                }
            }
        }
        
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
