/*
 * Checks what loading mod 001 registers and how its client parts behave. Each test first loads the
 * compiled classes from target/classes, so the project must be built before these run. The tests
 * read the registries and client maps that loading fills, drive the overlay one frame at a time
 * through Minecraft.renderFrame, and draw one dweller through Minecraft.renderEntity.
 */
package com.gardelin;

import static org.junit.jupiter.api.Assertions.*;

import com.gardelin.client.JumpscareOverlay;
import com.gardelin.client.model.GardeLinModel;
import com.gardelin.entity.GardeLinEntity;
import com.gardelin.init.ModEntities;
import com.gardelin.network.*;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

class GardeLinModTest {

    @BeforeEach
    void load() throws Exception {
        ModLoader.load(Path.of("target/classes"));
    }

    @Test
    void loadingRegistersTheDwellerItsSoundsAndOverlay() {
        EntityType<GardeLinEntity> type = ModEntities.NUM_NUM_DWELLER.get();
        assertSame(type, ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("gardelin", "num_num_dweller")));
        GardeLinEntity dweller = type.m_20615_(new ServerLevel());
        // Each of these six values must equal what the entity's attribute builder sets, so
        // changing a base value there fails this test.
        Map.of(Attributes.f_22276_, 100.0, Attributes.f_22279_, 0.36, Attributes.f_22281_, 7.0,
                Attributes.f_22277_, 64.0, Attributes.f_22278_, 1.0, Attributes.f_22284_, 4.0)
                .forEach((attribute, value) -> assertEquals(value, dweller.m_21133_(attribute)));
        assertTrue(Minecraft.RENDERERS.containsKey(type));
        for (String name : List.of("chase", "laugh", "jumpscare", "glitch", "door_knock")) {
            ResourceLocation id = new ResourceLocation("gardelin", name);
            // Each name must resolve to a registered sound whose location is that same id.
            assertEquals(id, ForgeRegistries.SOUND_EVENTS.getValue(id).location());
        }
        assertSame(JumpscareOverlay.OVERLAY, Minecraft.OVERLAYS.get("jumpscare"));
    }

    // After setup, ModNetwork's channel carries the packet to the player's client.
    @Test
    void aJumpscarePacketShowsTheOverlayFadingInThenGlitchingFor100Frames() {
        ModNetwork.sendToPlayer(new ServerPlayer(new ServerLevel()), new JumpscarePacket());
        List<List<Blit>> frames = new ArrayList<>();
        // Frames 0 to 100 are drawn, 101 in all, and after each one the shader colour must be
        // opaque white again and blending off.
        for (int frame = 0; frame <= 100; frame++) {
            frames.add(Minecraft.renderFrame(320, 240).drawn);
            assertArrayEquals(new float[] { 1, 1, 1, 1 }, RenderSystem.shaderColor);
            assertFalse(RenderSystem.blend);
        }
        for (int frame = 0; frame < 80; frame++) {
            Blit blit = frames.get(frame).get(0);
            // Frames 0 to 79 each hold exactly one full-screen blit at 0, 0. Its alpha is frame /
            // 8, capped at 1, so frame 4 gives 0.5 and frame 8 and later give 1.
            assertEquals(List.of(JumpscareOverlay.JUMPSCARE_TEX, 0, 0, 320, 240, Math.min(1f, frame / 8f), 1),
                    List.of(blit.texture(), blit.x(), blit.y(), blit.width(), blit.height(), blit.color()[3], frames.get(frame).size()));
        }
        boolean shaken = false, red = false;
        for (int frame = 80; frame < 100; frame++) {
            // From frame 80 to 99, a frame is blank exactly when 100 - frame is a multiple of 3,
            // which gives frames 82, 85 and so on up to 97. Across the drawn frames, at least one
            // blit must be offset and one must have green 0.
            assertEquals((100 - frame) % 3 == 0, frames.get(frame).isEmpty());
            for (Blit blit : frames.get(frame)) {
                shaken |= blit.x() != 0 || blit.y() != 0;
                red |= blit.color()[1] == 0;
            }
        }
        assertTrue(shaken && red);
        // Frame 100 draws nothing, so the effect lasts exactly 100 frames.
        assertTrue(frames.get(100).isEmpty());
    }

    @Test
    void theRendererDrawsTheModelBakedFromTheRegisteredLayerWithTheDwellerTexture() {
        MultiBufferSource buffers = new MultiBufferSource();
        Minecraft.renderEntity(ModEntities.NUM_NUM_DWELLER.get().m_20615_(new ServerLevel()), new PoseStack(), buffers);
        assertEquals(GardeLinModel.createBodyLayer(), ((GardeLinModel<?>) buffers.drawn.get(0).model()).root.definition());
        assertEquals(new ResourceLocation("gardelin", "textures/entity/num_num_dweller.png"), buffers.drawn.get(0).texture());
    }
}
