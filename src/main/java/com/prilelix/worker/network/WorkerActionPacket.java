/*
 * Carries an entity id and an action code from sender to server, and the buffer constructor must
 * read the two ints in the same order toBytes writes them. On receipt, handle queues work that
 * looks up the id in the sender's level. If that entity is a WorkerNpcEntity, the work switches it
 * to the mode the code selects and confirms the change in chat.
 */
package com.prilelix.worker.network;

import com.prilelix.worker.entity.WorkerNpcEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class WorkerActionPacket {
    private final int entityId;
    private final int action; // 1 = Leñador, 2 = Granjero, 3 = Guardia, 4 = Pescador, 5 = Torreta, 6 = Minero

    public WorkerActionPacket(int entityId, int action) {
        this.entityId = entityId;
        this.action = action;
    }

    public WorkerActionPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.action = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeInt(action);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The lookup and mode change run through enqueueWork so entity access happens on the main
        // game thread; setPacketHandled is called right after queuing, not after the work runs.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                Entity entity = player.m_9236_().m_6815_(entityId);
                // An id that matches no entity, or matches an entity of another type, is dropped
                // without any reply to the player.
                if (entity instanceof WorkerNpcEntity worker) {
                    if (action == 1) {
                        worker.startWoodcutting();
                        player.m_213846_(Component.m_237113_("§a¡Modo Leñador activado!"));
                    } else if (action == 2) {
                        worker.startFarming();
                        player.m_213846_(Component.m_237113_("§e¡Modo Granjero activado!"));
                    } else if (action == 3) {
                        worker.startGuarding();
                        player.m_213846_(Component.m_237113_("§b¡Modo Guardia (Patrulla) activado!"));
                    } else if (action == 4) {
                        worker.startFishing();
                        player.m_213846_(Component.m_237113_("§9¡Modo Pescador activado!"));
                    } else if (action == 5) {
                        worker.startTurret();
                        player.m_213846_(Component.m_237113_("§6¡Modo Torreta Francotirador activado!"));
                    } else if (action == 6) {
                        worker.startMining();
                    }
                }
            }
        });
        context.setPacketHandled(true);
    }
}
