package com.gardelin.client.model;

import com.gardelin.entity.GardeLinEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class GardeLinModel extends HumanoidModel<GardeLinEntity> {
    
    public GardeLinModel(ModelPart root) {
        super(root);
    }
    
    /**
     * A humanoid body on a 64x64 texture; the renderer scales it taller and thinner.
     */
    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64);
    }
}
