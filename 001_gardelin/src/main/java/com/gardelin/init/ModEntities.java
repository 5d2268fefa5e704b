/*
 * Registers a single entity type, the dweller built from GardeLinEntity in the MONSTER category,
 * in Forge's entity-type registry under the "gardelin" namespace. The spawn handlers get it
 * through NUM_NUM_DWELLER.get().
 */
package com.gardelin.init;

import com.gardelin.entity.GardeLinEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * The namespace must match the mod id "gardelin" used by the sounds and the event
     * subscriber.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "gardelin");

    /**
     * The supplier runs only when the register fires, so get() has no value before that.
     * "num_num_dweller" is passed both as the registry name and to the last builder call.
     */
    public static final RegistryObject<EntityType<GardeLinEntity>> NUM_NUM_DWELLER =
            ENTITY_TYPES.register("num_num_dweller",
                    () -> EntityType.Builder.<GardeLinEntity>m_20704_(GardeLinEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.8f)
                            .m_20702_(16)
                            .m_20717_(3)
                            .m_20712_("num_num_dweller"));
}
