package com.gardelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gardelin.entity.GardeLinEntity;
import com.gardelin.init.ModEntities;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class GardeLinModTest {

    @Test
    void loadingRegistersTheDwellerWithItsAttributesAndRenderer() throws Exception {
        ModLoader.load(Path.of("target/classes"));

        EntityType<GardeLinEntity> type = ModEntities.NUM_NUM_DWELLER.get();
        assertSame(type, ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("gardelin", "num_num_dweller")));
        GardeLinEntity dweller = type.m_20615_(new ServerLevel());
        Map.of(Attributes.f_22276_, 35.0, Attributes.f_22279_, 0.45, Attributes.f_22281_, 3.0,
                Attributes.f_22277_, 64.0, Attributes.f_22278_, 0.8)
                .forEach((attribute, value) -> assertEquals(value, dweller.m_21133_(attribute)));
        assertTrue(Minecraft.RENDERERS.containsKey(type));
    }
}
