// Stand-in for the game's GuiGraphics: keeps the strings drawn, draws no pixels.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final List<String> strings = new ArrayList<>();

    /** The strings drawn so far, in order. */
    public List<String> strings() {
        return strings;
    }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        strings.add(text);
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }
}
