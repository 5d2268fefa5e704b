/*
 * Draws each entity with a GardeLinModel baked from the ModModelLayers.NUM_NUM_DWELLER layer and
 * one fixed texture shared by every instance.
 */
package com.gardelin.client.renderer;

import com.gardelin.client.model.GardeLinModel;
import com.gardelin.entity.GardeLinEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class GardeLinRenderer extends MobRenderer<GardeLinEntity, GardeLinModel<GardeLinEntity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("gardelin", "textures/entity/num_num_dweller.png");

    public GardeLinRenderer(EntityRendererProvider.Context ctx) {
        // 0.5f is the shadow radius passed to MobRenderer.
        super(ctx, new GardeLinModel<>(ctx.m_174023_(ModModelLayers.NUM_NUM_DWELLER)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(GardeLinEntity entity) {
        return TEXTURE;
    }
}
