// Stand-in for the game's Minecraft client: one client player joined to one server player, and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    /** The server-side player that this client plays as. */
    public ServerPlayer serverPlayer;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Joins: a client-side level with a client player of the server player's UUID. */
    public void connect(ServerPlayer sp) {
        Player p = new Player(new Level(true), sp.getName());
        p.setUUID(sp.m_20148_());
        player = p;
        serverPlayer = sp;
        screen = null;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }
}
