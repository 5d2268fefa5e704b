/*
 * Holds the model layer id, gardelin:num_num_dweller with layer name "main", used by the renderer.
 */
package com.gardelin.client.renderer;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    public static final ModelLayerLocation NUM_NUM_DWELLER = new ModelLayerLocation(
        new ResourceLocation("gardelin", "num_num_dweller"), "main");
}
