/*
 * Draws the entity through MobRenderer with one fixed texture and a model built from the
 * ModModelLayers.NUM_NUM_DWELLER layer. The m_7546_ override scales the pose twice: first a fixed
 * stretch, then a factor that varies with the entity's f_19797_ counter.
 */
package com.gardelin.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.gardelin.client.model.GardeLinModel;
import com.gardelin.entity.GardeLinEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class GardeLinRenderer extends MobRenderer<GardeLinEntity, GardeLinModel> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation("gardelin", "textures/entity/num_num_dweller.png");
    
    public GardeLinRenderer(EntityRendererProvider.Context context) {
        // The model comes from the layer that context.m_174023_ returns for NUM_NUM_DWELLER, and
        // 0.5F is the shadow radius passed to MobRenderer.
        super(context, new GardeLinModel(context.m_174023_(ModModelLayers.NUM_NUM_DWELLER)), 0.5F);
    }
    
    @Override
    public ResourceLocation m_5478_(GardeLinEntity entity) {
        return TEXTURE;
    }
    
    @Override
    public void m_7392_(GardeLinEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, 
                        MultiBufferSource buffer, int packedLight) {
        // IS_STALKING is synced entity data, so this reads the flag that StalkGoal sets on the
        // server. Both branches make the same super call, and the stalking branch wraps it between
        // m_85836_ and m_85849_.
        if (entity.isStalking()) {
            poseStack.m_85836_();
            super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
            poseStack.m_85849_();
        } else {
            super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        }
    }
    
    @Override
    protected void m_7546_(GardeLinEntity entity, PoseStack poseStack, float partialTick) {
        // Make the entity slightly taller and thinner
        poseStack.m_85841_(0.95F, 1.05F, 0.95F);
        
        // Add subtle breathing animation
        float breathe = 1.0F + Mth.m_14031_(entity.f_19797_ * 0.1F) * 0.02F;
        // The two scale calls multiply, so x and z end at 0.95 × breathe and y at 1.05 × breathe.
        // For example, breathe = 1.02 gives 0.969 and 1.071.
        poseStack.m_85841_(breathe, breathe, breathe);
    }
}
