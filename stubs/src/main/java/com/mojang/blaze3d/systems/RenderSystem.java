// Minecraft stand-in.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static float[] shaderColor = { 1, 1, 1, 1 };
    public static boolean blend;

    public static void enableBlend() { blend = true; }

    /**
     * Does nothing here; Minecraft's version sets standard alpha blending.
     */
    public static void defaultBlendFunc() {}

    public static void disableBlend() { blend = false; }

    public static void setShaderColor(float red, float green, float blue, float alpha) { shaderColor = new float[] { red, green, blue, alpha }; }
}
