// Minecraft stand-in.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public Entity wanted;

    /**
     * Stores only the entity and ignores both angle limits, unlike Minecraft, which applies them
     * when turning.
     */
    public void m_24960_(Entity entity, float maxYaw, float maxPitch) { wanted = entity; }
}
