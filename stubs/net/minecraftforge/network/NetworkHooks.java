// Stand-in for Forge's NetworkHooks: opens a menu on the server player and, when connected, on the client.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    private static int lastId;

    private NetworkHooks() {
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        int id = lastId = lastId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        // Replaces any open menu without closing it; Forge's hook closes it first.
        player.containerMenu = menu;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        Minecraft mc = Minecraft.getInstance();
        Player client = mc.player;
        if (mc.serverPlayer != player || client == null) return;
        // Built in-process, not from a packet, and only for the local player.
        AbstractContainerMenu clientMenu = menu.getType().create(id, client.m_150109_(), buf);
        client.containerMenu = clientMenu;
        Screen screen = MenuScreens.create(menu.getType(), clientMenu, client.m_150109_(), provider.m_5446_());
        if (screen != null) {
            screen.init(mc, 427, 240);
            mc.setScreen(screen);
        }
    }
}
