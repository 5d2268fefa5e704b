// Minecraft stand-in.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, int width, int height, float[] color) {}

    public final List<Blit> drawn = new ArrayList<>();

    public void m_280398_(ResourceLocation texture, int x, int y, int blitOffset, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Only logged in drawn, unlike Minecraft, which draws; blitOffset, u, v and the texture
        // size are dropped.
        drawn.add(new Blit(texture, x, y, width, height, RenderSystem.shaderColor));
    }
}
