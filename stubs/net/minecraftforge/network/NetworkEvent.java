// Stand-in for Forge's NetworkEvent: Context tells a message handler who sent it; no real network.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The player who sent the message to the server (null for messages to the client). */
        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs the work at once: there is only one thread here. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
            packetHandled = handled;
        }
    }
}
