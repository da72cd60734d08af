// Stand-in for the game's ItemInHandRenderer: nothing is drawn, so it holds nothing.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
