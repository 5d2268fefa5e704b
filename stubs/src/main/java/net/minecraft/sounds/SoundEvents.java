// Minecraft stand-in.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11919_ = vanilla("f_11919_"), f_11852_ = vanilla("f_11852_"), f_11899_ = vanilla("f_11899_"),
            f_11849_ = vanilla("f_11849_"), f_11900_ = vanilla("f_11900_");

    private static SoundEvent vanilla(String name) { return new SoundEvent(new ResourceLocation("minecraft", name)); }
}
