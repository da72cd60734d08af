/*
 * Creates one SimpleChannel named after the mod id plus "main" and registers WorkerActionPacket on
 * it under id 0. sendToServer forwards through that channel, so register must run before any send;
 * until then INSTANCE is null.
 */
package com.prilelix.worker.network;

import com.prilelix.worker.NmfWorkerMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel. register() runs once from common setup; the screen sends its job
 * buttons through sendToServer.
 */
public class ModMessages {
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register() {
        // The same version string is offered and required on both sides, so a client and a server
        // connect only when both report "1".
        INSTANCE = NetworkRegistry.newSimpleChannel(
                new ResourceLocation(NmfWorkerMod.MOD_ID, "main"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals);

        // Id 0 is the only discriminator registered; another packet type needs a different id.
        INSTANCE.registerMessage(0, WorkerActionPacket.class,
                WorkerActionPacket::toBytes,
                WorkerActionPacket::new,
                WorkerActionPacket::handle);
    }

    public static void sendToServer(Object message) {
        INSTANCE.sendToServer(message);
    }
}
