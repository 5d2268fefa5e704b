// Stand-in for Minecraft's client: what the mods registered with it, and its frames.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.*;
import net.minecraftforge.client.gui.overlay.*;

public class Minecraft {
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new HashMap<>();
    public static final Map<String, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();

    public static GuiGraphics renderFrame(int width, int height) {
        GuiGraphics graphics = new GuiGraphics();
        for (IGuiOverlay overlay : OVERLAYS.values()) overlay.render(new ForgeGui(), graphics, 0f, width, height);
        return graphics;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> void renderEntity(T entity, PoseStack poseStack, MultiBufferSource buffer) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) RENDERERS.get(entity.m_6095_());
        // Builds a new renderer on every call and draws at partial tick 1; the real client builds
        // its renderers once and keeps them.
        provider.m_174009_(new EntityRendererProvider.Context()).m_7392_(entity, 0f, 1f, poseStack, buffer, 0xF000F0);
    }
}
