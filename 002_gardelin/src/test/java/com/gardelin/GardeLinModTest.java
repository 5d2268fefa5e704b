/*
 * Checks that loading mod 002 registers the dweller with its attribute values and renderer. It
 * also checks that the renderer scales the model and leaves the pose stack as it found it.
 */
package com.gardelin;

import static org.junit.jupiter.api.Assertions.*;

import com.gardelin.entity.GardeLinEntity;
import com.gardelin.init.ModEntities;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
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
    void loadingRegistersTheDwellerWithItsAttributesAndRenderer() {
        EntityType<GardeLinEntity> type = ModEntities.NUM_NUM_DWELLER.get();
        assertSame(type, ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("gardelin", "num_num_dweller")));
        GardeLinEntity dweller = type.m_20615_(new ServerLevel());
        // Each of the five values must equal what GardeLinEntity.createAttributes sets.
        Map.of(Attributes.f_22276_, 35.0, Attributes.f_22279_, 0.45, Attributes.f_22281_, 3.0,
                Attributes.f_22277_, 64.0, Attributes.f_22278_, 0.8)
                .forEach((attribute, value) -> assertEquals(value, dweller.m_21133_(attribute)));
        assertTrue(Minecraft.RENDERERS.containsKey(type));
    }

    @Test
    void theRendererDrawsTheDwellerTallerThinnerAndBreathingAndLeavesThePoseAsFound() {
        GardeLinEntity dweller = ModEntities.NUM_NUM_DWELLER.get().m_20615_(new ServerLevel());
        dweller.f_19797_ = 10;
        // With f_19797_ at 10, the breathing factor is 1 + sin(1) × 0.02 ≈ 1.0168, so the expected
        // scale is about 0.966, 1.068, 0.966.
        float breathe = 1 + (float) Math.sin(1) * 0.02f;
        // Both stalking states must give the same scale.
        for (boolean stalking : new boolean[] { false, true }) {
            dweller.setStalking(stalking);
            PoseStack pose = new PoseStack();
            MultiBufferSource buffers = new MultiBufferSource();
            Minecraft.renderEntity(dweller, pose, buffers);
            assertArrayEquals(new float[] { 0.95f * breathe, 1.05f * breathe, 0.95f * breathe }, buffers.drawn.get(0).scale(), 1e-6f);
            assertEquals(new ResourceLocation("gardelin", "textures/entity/num_num_dweller.png"), buffers.drawn.get(0).texture());
            // The stack must still hold one entry of 1, 1, 1. The stub's m_85841_ multiplies the
            // top entry in place, so the renderer must pop every entry it pushes.
            assertEquals(1, pose.poses.size());
            assertArrayEquals(new float[] { 1, 1, 1 }, pose.poses.peek());
        }
    }
}
