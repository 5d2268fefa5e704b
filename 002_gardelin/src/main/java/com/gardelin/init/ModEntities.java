package com.gardelin.init;

import com.gardelin.entity.GardeLinEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = 
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "gardelin");
    
    /**
     * Hitbox is 0.6 wide and 1.95 tall. The id uses the gardelin namespace shared by
     * ModModelLayers and the texture path.
     */
    public static final RegistryObject<EntityType<GardeLinEntity>> NUM_NUM_DWELLER = 
        ENTITY_TYPES.register("num_num_dweller", 
            () -> EntityType.Builder.m_20704_(GardeLinEntity::new, MobCategory.MONSTER)
                .m_20699_(0.6F, 1.95F)
                .m_20702_(8)
                .m_20712_("num_num_dweller"));
}
