package com.gardelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gardelin.client.JumpscareOverlay;
import com.gardelin.entity.GardeLinEntity;
import com.gardelin.init.ModEntities;
import com.gardelin.network.JumpscarePacket;
import com.gardelin.network.ModNetwork;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class GardeLinModTest {

    @Test
    void loadingRegistersTheDwellerItsSoundsOverlayAndPacket() throws Exception {
        ModLoader.load(Path.of("target/classes"));

        EntityType<GardeLinEntity> type = ModEntities.NUM_NUM_DWELLER.get();
        assertSame(type, ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("gardelin", "num_num_dweller")));
        ServerLevel level = new ServerLevel();
        GardeLinEntity dweller = type.m_20615_(level);
        Map.of(Attributes.f_22276_, 100.0, Attributes.f_22279_, 0.36, Attributes.f_22281_, 7.0,
                Attributes.f_22277_, 64.0, Attributes.f_22278_, 1.0, Attributes.f_22284_, 4.0)
                .forEach((attribute, value) -> assertEquals(value, dweller.m_21133_(attribute)));
        assertTrue(Minecraft.RENDERERS.containsKey(type));

        for (String name : List.of("chase", "laugh", "jumpscare", "glitch", "door_knock")) {
            ResourceLocation id = new ResourceLocation("gardelin", name);
            assertEquals(id, ForgeRegistries.SOUND_EVENTS.getValue(id).location());
        }
        assertSame(JumpscareOverlay.OVERLAY, Minecraft.OVERLAYS.get("jumpscare"));

        ModNetwork.sendToPlayer(new ServerPlayer(level), new JumpscarePacket());
        assertEquals(JumpscareOverlay.JUMPSCARE_TEX, Minecraft.renderFrame(320, 240).drawn.get(0).texture());
    }
}
