// Stand-in for Blaze3D's RenderSystem: nothing is drawn, so binding a texture does nothing.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }
}
