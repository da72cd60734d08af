/*
 * Draws worker entities with a player-shaped model and a fixed texture from this mod. Two extra
 * layers show the items the worker holds and the armor it wears, using the parts the renderer
 * context provides.
 */
package com.prilelix.worker.client.renderer;

import com.prilelix.worker.NmfWorkerMod;
import com.prilelix.worker.entity.WorkerNpcEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class WorkerNpcRenderer extends MobRenderer<WorkerNpcEntity, PlayerModel<WorkerNpcEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(NmfWorkerMod.MOD_ID, "textures/entity/worker.png");

    public WorkerNpcRenderer(EntityRendererProvider.Context context) {
        // The last constructor argument, 0.5f, is the shadow radius used by MobRenderer.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5f);

        // Layers are added in order, so held items are registered before the armor layer.
        this.m_115326_(new ItemInHandLayer(this, context.m_234598_()));

        // Agregar capa de armadura para que se vea su equipamiento
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(WorkerNpcEntity entity) {
        // Every worker returns the same texture, whatever its state or equipment.
        return TEXTURE;
    }
}
