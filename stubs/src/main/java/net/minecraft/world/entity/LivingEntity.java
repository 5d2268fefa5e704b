// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = Objects.requireNonNull(type.attributes, "No attributes for this entity type");
        health = (float) m_21133_(Attributes.f_22276_);
    }

    public double m_21133_(Attribute attribute) { return attributes.value(attribute); }

    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        // Full damage lands on every call here, with no armor or post-hit invulnerability, and 0
        // health removes the entity at once; Minecraft first plays out a death.
        health -= amount;
        SoundEvent sound = health > 0 ? m_7975_(source) : m_5592_();
        if (sound != null) m_5496_(sound, 1f, 1f);
        if (health <= 0) m_146870_();
        return true;
    }

    public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.effect(), effect); return true; }

    protected SoundEvent m_7975_(DamageSource source) { return null; }

    protected SoundEvent m_5592_() { return null; }
}
