/*
 * Shows a full-screen jumpscare image after triggerJumpscare is called, using one static countdown
 * shared by the trigger and the overlay lambda. The countdown starts at 100 and the lambda
 * decrements it once per draw. Over the first 80 counts the image fades in and holds; in the last
 * 20 it shakes, fades out, flickers and gets a red shifted strip.
 */
package com.gardelin.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "gardelin", value = Dist.CLIENT)
public class JumpscareOverlay {

    public static final ResourceLocation JUMPSCARE_TEX =
            new ResourceLocation("gardelin", "textures/gui/jumpscare.png");

    /**
     * Zero or below means nothing is drawn.
     */
    private static int jumpscareTimer = 0;
    private static boolean flickOut   = false;
    private static final Random RNG   = new Random();
    private static final int  APPEAR_TICKS = 80;
    private static final int  GLITCH_TICKS = 20;

    public static void triggerJumpscare() {
        // Calling again mid-animation restarts from the full count rather than extending it.
        jumpscareTimer = APPEAR_TICKS + GLITCH_TICKS;
        flickOut       = false;
    }

    public static final IGuiOverlay OVERLAY = (ForgeGui gui, GuiGraphics guiGraphics,
                                                float partialTick, int screenWidth, int screenHeight) -> {
        if (jumpscareTimer <= 0) return;

        boolean inGlitchPhase = jumpscareTimer <= GLITCH_TICKS;
        // Falls from 1 at count 20 to 0.05 at count 1, scaling shake and alpha down together.
        float glitchIntensity = inGlitchPhase ? (float) jumpscareTimer / GLITCH_TICKS : 0f;

        // Skip every third frame while glitching to make the image flicker
        if (inGlitchPhase && jumpscareTimer % 3 == 0) {
            // The skipped frame still decrements, otherwise the count would stick on a multiple of
            // three and never finish.
            jumpscareTimer--;
            return;
        }

        // At count 10 the intensity is 0.5, so shakeX stays within about 10 pixels either way and
        // shakeY within about 6.
        int shakeX = inGlitchPhase
                ? (int)((RNG.nextFloat() - 0.5f) * 40f * glitchIntensity) : 0;
        int shakeY = inGlitchPhase
                ? (int)((RNG.nextFloat() - 0.5f) * 25f * glitchIntensity) : 0;
        // Fade-in: at count 100 alpha is 0, at 96 it is 0.5, and from 92 down it stays at 1 until
        // the glitch phase.
        float alpha = inGlitchPhase
                ? Math.max(0f, glitchIntensity)
                : Math.min(1f, (float)(APPEAR_TICKS + GLITCH_TICKS - jumpscareTimer) / 8f);

        int drawX = shakeX;
        int drawY = shakeY;
        // Shrinking by twice the shift keeps the image centred; a negative shift grows it past the
        // screen edges instead.
        int drawW = screenWidth  - shakeX * 2;
        int drawH = screenHeight - shakeY * 2;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The alpha only takes effect because blending was enabled just above.
        RenderSystem.setShaderColor(1f, 1f, 1f, alpha);

        guiGraphics.m_280398_(JUMPSCARE_TEX, drawX, drawY, 0, 0f, 0f,
                drawW, drawH, drawW, drawH);

        // Red-tinted, horizontally shifted strip for a chromatic glitch effect
        if (inGlitchPhase && RNG.nextFloat() < 0.6f) {
            int stripY = RNG.nextInt(screenHeight);
            int stripH = 4 + RNG.nextInt(8);
            int rgbShift = (int)((RNG.nextFloat() - 0.5f) * 30f);
            RenderSystem.setShaderColor(1f, 0f, 0f, alpha * 0.7f);
            // The v offset maps the strip's screen row onto the drawn image, e.g. stripY 240 on a
            // 480-high screen with drawH 470 gives 235.
            guiGraphics.m_280398_(JUMPSCARE_TEX, drawX + rgbShift, stripY,
                    0, 0f, (float) stripY / screenHeight * drawH,
                    drawW, stripH, drawW, drawH);
        }

        // Restores color and blend state so later overlays are not tinted or blended.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();

        jumpscareTimer--;
    };
}
