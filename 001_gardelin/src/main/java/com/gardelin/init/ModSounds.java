/*
 * Declares five sound events, each with a registry name equal to its ResourceLocation path, so
 * lookup key and sound id never differ. DOOR_KNOCK is the one the bed handler plays.
 */
package com.gardelin.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Sound events for the mod, registered under the "gardelin" namespace.
 */
public class ModSounds {
    /**
     * Entries exist only once this register is attached to the mod event bus. Calling get() on any
     * RegistryObject before registration fails.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "gardelin");

    public static final RegistryObject<SoundEvent> CHASE =
            SOUNDS.register("chase", () ->
                    SoundEvent.m_262824_(new ResourceLocation("gardelin", "chase")));

    public static final RegistryObject<SoundEvent> LAUGH =
            SOUNDS.register("laugh", () ->
                    SoundEvent.m_262824_(new ResourceLocation("gardelin", "laugh")));

    public static final RegistryObject<SoundEvent> JUMPSCARE =
            SOUNDS.register("jumpscare", () ->
                    SoundEvent.m_262824_(new ResourceLocation("gardelin", "jumpscare")));

    public static final RegistryObject<SoundEvent> GLITCH =
            SOUNDS.register("glitch", () ->
                    SoundEvent.m_262824_(new ResourceLocation("gardelin", "glitch")));

    /**
     * Played at the refused sleeper's position, pitch randomized between 0.85 and 1.15.
     */
    public static final RegistryObject<SoundEvent> DOOR_KNOCK =
            SOUNDS.register("door_knock", () ->
                    SoundEvent.m_262824_(new ResourceLocation("gardelin", "door_knock")));
}
