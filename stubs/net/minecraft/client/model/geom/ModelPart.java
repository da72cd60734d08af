// Stand-in for the game's ModelPart: a baked model part, remembering only the layer it was baked from.
package net.minecraft.client.model.geom;

public class ModelPart {
    public final ModelLayerLocation layer;

    public ModelPart(ModelLayerLocation layer) {
        this.layer = layer;
    }
}
