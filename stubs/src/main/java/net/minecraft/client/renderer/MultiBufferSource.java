// Minecraft stand-in.
package net.minecraft.client.renderer;

import java.util.*;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;

/**
 * A class that only collects draws here; Minecraft's MultiBufferSource is an interface that hands
 * out vertex consumers.
 */
public class MultiBufferSource {
    public record Draw(EntityModel<?> model, ResourceLocation texture, float[] scale) {}

    public final List<Draw> drawn = new ArrayList<>();
}
