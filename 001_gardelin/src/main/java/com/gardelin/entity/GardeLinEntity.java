/*
 * A hostile monster whose added behaviour is driven by per-instance counters that m_8119_
 * decrements each call: a chase sound when dist is under 40, a jumpscare packet plus two sounds
 * under 8, and a teleport beside the target above 20. Without a target it counts up and removes
 * itself after 900 calls. A synced stalking flag mirrors whether it has a target and is written to
 * and read from saved data. Its spawn rule accepts only spawn-egg, command and event spawns.
 */
package com.gardelin.entity;

import com.gardelin.init.ModSounds;
import com.gardelin.network.JumpscarePacket;
import com.gardelin.network.ModNetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class GardeLinEntity extends Monster {

    /**
     * Both keys get their default values in m_8097_, which must happen before they are read.
     */
    private static final EntityDataAccessor<Boolean> IS_STALKING =
            SynchedEntityData.m_135353_(GardeLinEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> STALK_TIME =
            SynchedEntityData.m_135353_(GardeLinEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Each counter is in calls to m_8119_: a positive value blocks its action and drops by one per
     * call.
     */
    private int teleportCooldown = 0;
    private int chaseSoundCooldown = 0;
    /**
     * Counts consecutive calls without a target.
     */
    private int disappearTimer = 0;
    private int jumpscareCD = 0;

    public GardeLinEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from Monster's base builder and sets six attribute values; GardeLinMod builds the
     * result and binds it to the entity type.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 100)
                .m_22268_(Attributes.f_22279_, 0.36)
                .m_22268_(Attributes.f_22281_, 7)
                .m_22268_(Attributes.f_22277_, 64)
                .m_22268_(Attributes.f_22278_, 1)
                .m_22268_(Attributes.f_22284_, 4);
    }

    @Override
    protected void m_8099_() {
        // Lower priority numbers are preferred when goals compete for the same controls.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new StalkGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.25D, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.75D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 12f));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_STALKING, false);
        this.f_19804_.m_135372_(STALK_TIME, 0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        if (chaseSoundCooldown > 0) chaseSoundCooldown--;
        if (teleportCooldown > 0)   teleportCooldown--;
        if (jumpscareCD > 0)        jumpscareCD--;

        LivingEntity target = this.m_5448_();

        if (target != null) {
            // Finding a target resets the despawn count, so only an unbroken run of over 900
            // target-less calls removes the entity.
            setStalking(true);
            disappearTimer = 0;
            double dist = this.m_20270_(target);

            if (chaseSoundCooldown <= 0 && dist < 40) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        ModSounds.CHASE.get(), SoundSource.HOSTILE, 1.8f, 0.9f + f_19796_.m_188501_() * 0.2f);
                // The cooldown is 80 plus a random component, so chase sounds do not fall on a
                // fixed rhythm.
                chaseSoundCooldown = 80 + f_19796_.m_188503_(60);
            }

            // Only a ServerPlayer target can receive the packet; the 300 cooldown then blocks a
            // repeat for 300 calls.
            if (jumpscareCD <= 0 && dist < 8 && target instanceof ServerPlayer sp) {
                ModNetwork.sendToPlayer(sp, new JumpscarePacket());
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        ModSounds.JUMPSCARE.get(), SoundSource.HOSTILE, 2f, 1f);
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        ModSounds.GLITCH.get(), SoundSource.HOSTILE, 1.5f, 1f);
                jumpscareCD = 300;
            }

            // Fires at most once per 100 calls, and only while the target is more than 20 away.
            if (teleportCooldown <= 0 && dist > 20) {
                teleportNearTarget();
                teleportCooldown = 100;
            }
        } else {
            setStalking(false);
            disappearTimer++;
            // Despawn after roughly 45 seconds without a target
            if (disappearTimer > 900) {
                m_146870_();
            }
        }
    }

    private void teleportNearTarget() {
        LivingEntity target = this.m_5448_();
        if (target == null) return;
        // Aims for a random spot offset from the target on both horizontal axes, starting at the
        // target's own height.
        double tx = target.m_20185_() + (f_19796_.m_188500_() - 0.5) * 6;
        double tz = target.m_20189_() + (f_19796_.m_188500_() - 0.5) * 6;
        double ty = target.m_20186_();
        BlockPos tryPos = new BlockPos((int) Math.floor(tx), (int) Math.floor(ty), (int) Math.floor(tz));
        // Search up to 8 blocks down for solid ground to stand on
        for (int i = 0; i < 8; i++) {
            // The first position whose state fails m_60795_ counts as ground, and the entity is
            // placed one block above it.
            if (!this.m_9236_().m_8055_(tryPos).m_60795_()) {
                ty = tryPos.m_123342_() + 1;
                break;
            }
            tryPos = tryPos.m_7495_();
        }
        // If none of the 8 positions qualifies, ty stays at the target's height.
        this.m_6021_(tx, ty, tz);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The laugh plays on every call, even when super rejects the damage, and super's result is
        // passed back unchanged.
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                ModSounds.LAUGH.get(), SoundSource.HOSTILE, 1f, 1f);
        return super.m_6469_(source, amount);
    }

    @Override
    protected SoundEvent m_7515_() { return ModSounds.LAUGH.get(); }
    @Override
    protected SoundEvent m_7975_(DamageSource s) { return ModSounds.LAUGH.get(); }
    @Override
    protected SoundEvent m_5592_() { return ModSounds.LAUGH.get(); }
    @Override
    public int m_8100_() { return 160; }

    public boolean isStalking() { return this.f_19804_.m_135370_(IS_STALKING); }
    public void setStalking(boolean s) { this.f_19804_.m_135381_(IS_STALKING, s); }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the stalking flag is saved; the cooldowns and despawn count restart at 0 after
        // loading.
        tag.m_128379_("IsStalking", isStalking());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setStalking(tag.m_128471_("IsStalking"));
    }

    public static boolean checkGardeLinSpawnRules(
            EntityType<GardeLinEntity> type,
            ServerLevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random) {
        // The position, level and random arguments are ignored, so the outcome depends only on the
        // spawn type.
        return spawnType == MobSpawnType.SPAWN_EGG
                || spawnType == MobSpawnType.COMMAND
                || spawnType == MobSpawnType.EVENT;
    }

    /**
     * Captures the target when it starts and keeps running while that captured target passes
     * m_6084_ and the entity still has some target.
     */
    static class StalkGoal extends Goal {
        private final GardeLinEntity entity;
        private LivingEntity target;

        StalkGoal(GardeLinEntity e) { this.entity = e; }

        @Override
        public boolean m_8036_() {
            // The target is cached here, so a later target change is not seen until the goal
            // restarts.
            target = entity.m_5448_();
            return target != null;
        }

        @Override
        public boolean m_8045_() {
            return target != null && target.m_6084_() && entity.m_5448_() != null;
        }

        @Override
        public void m_8037_() {
            if (target != null)
                entity.m_21563_().m_24960_(target, 30f, 30f);
        }
    }
}
