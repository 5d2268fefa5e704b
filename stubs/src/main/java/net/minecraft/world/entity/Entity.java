// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public abstract class Entity {
    protected final RandomSource f_19796_ = new RandomSource();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public int f_19797_;
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private boolean removed, invisible;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; m_8097_(); }

    protected void m_8097_() {}

    public void m_8119_() { f_19797_++; }

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public BlockPos m_20183_() { return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }

    public UUID m_20148_() { return uuid; }

    public float m_20270_(Entity other) { return (float) Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z)); }

    public void m_6027_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    /**
     * Yaw and pitch are dropped here; Minecraft also sets the rotation.
     */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) { m_6027_(x, y, z); }

    public void m_6021_(double x, double y, double z) { m_6027_(x, y, z); }

    public void m_146870_() { removed = true; }

    public boolean isRemoved() { return removed; }

    public boolean m_6084_() { return !removed; }

    public void m_6842_(boolean invisible) { this.invisible = invisible; }

    public boolean isInvisible() { return invisible; }

    /**
     * Always uses the hostile source with no silence check here; Minecraft uses the entity's own
     * source and plays nothing for a silent entity.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { level.m_6263_(null, x, y, z, sound, SoundSource.HOSTILE, volume, pitch); }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void m_7380_(CompoundTag tag) {}

    public void m_7378_(CompoundTag tag) {}
}
