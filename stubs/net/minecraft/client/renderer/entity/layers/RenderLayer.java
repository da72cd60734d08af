// Stand-in for the game's RenderLayer: an extra pass drawn on a renderer (draws nothing here).
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.Entity;

public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
    protected RenderLayer(RenderLayerParent<T, M> parent) {
    }
}
