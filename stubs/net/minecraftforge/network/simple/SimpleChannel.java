// Stand-in for Forge's SimpleChannel: messages go through their encoder and decoder straight to their handler.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Registration<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                   BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Class<?>, Registration<?>> byClass = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored in this stub; Forge writes it as the discriminator that identifies
        // the message type.
        byClass.put(messageType, new Registration<>(encoder, decoder, handler));
    }

    /** Encodes the message, decodes it again and handles it as sent by the connected client's server player. */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Registration<M> reg = (Registration<M>) byClass.get(message.getClass());
        if (reg == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        reg.encoder().accept(message, buf);
        NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.getInstance().serverPlayer);
        // The stub handles the message immediately on the calling thread, while Forge sends the
        // bytes to the server to be decoded and handled there.
        reg.handler().accept(reg.decoder().apply(buf), () -> context);
    }
}
