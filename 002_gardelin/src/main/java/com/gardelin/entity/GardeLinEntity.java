/*
 * A hostile mob that switches between shadowing a nearby player at range and melee combat. It also
 * teleports near its target, briefly turns invisible, and weakens players it hits. On the server,
 * StalkGoal drives the synced IS_STALKING flag that the client renderer reads. Each m_8119_ call
 * counts down three private timers that gate teleporting, sounds and reappearing. Only the
 * stalking flag and teleportCooldown are written to and read back from NBT. Natural spawns need a
 * non-peaceful difficulty, the base monster checks and an extra 1-in-20 roll.
 */
package com.gardelin.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class GardeLinEntity extends Monster {
    /**
     * Synced flag that StalkGoal sets in m_8056_ and clears in m_8041_. It is also restored from
     * NBT in m_7378_.
     */
    private static final EntityDataAccessor<Boolean> IS_STALKING = SynchedEntityData.m_135353_(GardeLinEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> STALK_TIME = SynchedEntityData.m_135353_(GardeLinEntity.class, EntityDataSerializers.f_135028_);
    
    /**
     * Counts down once per server tick. It is set to 400 after a random teleport and saved under
     * "TeleportCooldown".
     */
    private int teleportCooldown = 0;
    /**
     * Set to 200 after each random sound. It is not saved, so it restarts at 0 after loading.
     */
    private int soundCooldown = 0;
    /**
     * Countdown for invisibility. Reaching 0 triggers reappearance and a teleport. It is not
     * saved.
     */
    private int disappearTimer = 0;
    
    public GardeLinEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 15;
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 35.0D)
            .m_22268_(Attributes.f_22279_, 0.45D)
            .m_22268_(Attributes.f_22281_, 3.0D)
            .m_22268_(Attributes.f_22277_, 64.0D)
            .m_22268_(Attributes.f_22278_, 0.8D);
    }
    
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // Lower numbers win, so StalkGoal is tried before MeleeAttackGoal. Retaliation at 1
        // outranks the nearest-player search at 2 among target goals.
        this.f_21345_.m_25352_(2, new StalkGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 64.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
    
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both accessors need default values registered here, after super.m_8097_(), before any
        // get or set on them.
        this.f_19804_.m_135372_(IS_STALKING, false);
        this.f_19804_.m_135372_(STALK_TIME, 0);
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Everything below casts m_9236_() to ServerLevel, so it has to stay inside this f_46443_
        // check.
        if (!this.m_9236_().f_46443_) {
            // Spawn particles occasionally
            if (this.f_19796_.m_188503_(20) == 0) {
                ((ServerLevel) m_9236_()).m_8767_(ParticleTypes.f_123762_, 
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 0.5D, 
                    this.m_20186_() + this.f_19796_.m_188500_() * 2.0D, 
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 0.5D, 
                    0, 0.0D, 0.05D, 0.0D, 1.0D);
            }
            
            // Teleport cooldown
            if (this.teleportCooldown > 0) {
                // The decrement runs before the roll below. A cooldown set to 400 reaches 0 on the
                // 400th later call, and that same call may roll again.
                this.teleportCooldown--;
            }
            
            // Random teleportation near the target
            if (this.m_5448_() != null && this.teleportCooldown == 0 && this.f_19796_.m_188503_(200) == 0) {
                // The cooldown is set even when teleportNearTarget finds no valid block and does
                // not move.
                teleportNearTarget();
                this.teleportCooldown = 400; // 20 seconds at 20 TPS
            }
            
            // Random quiet sounds
            if (this.soundCooldown > 0) {
                this.soundCooldown--;
            }
            
            // The sound uses its own 200-call cooldown, independent of the teleport one.
            if (this.soundCooldown == 0 && this.f_19796_.m_188503_(300) == 0) {
                this.m_5496_(SoundEvents.f_11919_, 0.5F, 0.6F);
                this.soundCooldown = 200; // 10 seconds
            }
            
            // Disappear and reappear behavior
            if (this.m_5448_() != null) {
                double distance = this.m_20270_(this.m_5448_());
                // Both distance bounds are strict, so exactly 20 or 40 blocks never triggers. The
                // check ignores disappearTimer, so a new roll while hidden resets the timer to 20.
                if (distance > 20.0D && distance < 40.0D && this.f_19796_.m_188503_(400) == 0) {
                    this.disappearTimer = 20; // Disappear for 1 second
                    this.m_6842_(true); // Make invisible
                }
            }
            
            if (this.disappearTimer > 0) {
                this.disappearTimer--;
                // The timer reaches 0 on the 20th decrement. This teleport neither checks nor sets
                // teleportCooldown.
                if (this.disappearTimer == 0) {
                    this.m_6842_(false); // Reappear
                    if (this.m_5448_() != null) {
                        teleportNearTarget(); // Teleport near target after reappearing
                    }
                }
            }
        }
    }
    
    private void teleportNearTarget() {
        if (this.m_5448_() != null) {
            // Offsets are (draw − 0.5) × 8 on x and z around the target. For example, a draw of
            // 0.75 gives +2 blocks. The height is the target's own y.
            double x = this.m_5448_().m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 8.0D;
            double z = this.m_5448_().m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 8.0D;
            double y = this.m_5448_().m_20186_();
            
            BlockPos pos = new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
            // Only the single block at the floored destination is tested, not the block above it.
            if (this.m_9236_().m_46859_(pos)) {
                // The particle loop reads the position after this move, so the particles appear at
                // the new spot.
                this.m_6021_(x, y, z);
                this.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
                
                // Spawn teleportation particles
                for (int i = 0; i < 20; i++) {
                    ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123760_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D),
                        this.m_20186_() + this.f_19796_.m_188500_() * 2.0D,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D),
                        0, (this.f_19796_.m_188500_() - 0.5D) * 2.0D,
                        -this.f_19796_.m_188500_(),
                        (this.f_19796_.m_188500_() - 0.5D) * 2.0D, 1.0D);
                }
            }
        }
    }
    
    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        // Effects apply only when super reports a hit and the target is a Player. Durations are
        // 100, 60 and 40 ticks. Blindness also needs a 0 from m_188503_(4).
        if (hit && target instanceof Player player) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1)); // Weakness
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0)); // Slowness
            if (this.f_19796_.m_188503_(4) == 0) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0)); // Blindness
            }
        }
        return hit;
    }
    
    public boolean isStalking() {
        return this.f_19804_.m_135370_(IS_STALKING);
    }
    
    public void setStalking(boolean stalking) {
        this.f_19804_.m_135381_(IS_STALKING, stalking);
    }
    
    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11899_; // Ambient sound
    }
    
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_11849_; // Hurt sound
    }
    
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11900_; // Death sound
    }
    
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // The keys here must match those read in m_7378_.
        compound.m_128379_("IsStalking", this.isStalking());
        compound.m_128405_("TeleportCooldown", this.teleportCooldown);
    }
    
    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.setStalking(compound.m_128471_("IsStalking"));
        this.teleportCooldown = compound.m_128451_("TeleportCooldown");
    }
    
    public static boolean checkGardeLinSpawnRules(EntityType<GardeLinEntity> entityType, 
                                                        ServerLevelAccessor level, 
                                                        MobSpawnType spawnType, BlockPos pos, 
                                                        RandomSource random) {
        // The checks short-circuit, so the 1-in-20 roll is drawn only after difficulty and base
        // monster rules pass.
        return level.m_46791_() != Difficulty.PEACEFUL && 
               Monster.m_217057_(entityType, level, spawnType, pos, random) && 
               random.m_188503_(20) == 0; // Very rare spawn
    }
    
    /**
     * Goal that keeps the dweller facing the nearest player within 32 blocks and backs away when
     * closer than 10. The IS_STALKING flag stays set for the whole run.
     */
    static class StalkGoal extends Goal {
        private final GardeLinEntity dweller;
        private int stalkTimer;
        
        public StalkGoal(GardeLinEntity dweller) {
            this.dweller = dweller;
        }
        
        @Override
        public boolean m_8036_() {
            Player target = this.dweller.m_9236_().m_45930_(this.dweller, 32.0D);
            if (target != null && !target.m_7500_()) {
                double distance = this.dweller.m_20270_(target);
                // Starting needs a player between 8 and 32 blocks away, both exclusive, who fails
                // m_7500_, plus a 0 from m_188503_(100).
                return distance > 8.0D && distance < 32.0D && this.dweller.f_19796_.m_188503_(100) == 0;
            }
            return false;
        }
        
        @Override
        public boolean m_8045_() {
            // The goal continues until m_8037_ counts stalkTimer down, so a run lasts at most 100
            // calls.
            return this.stalkTimer > 0;
        }
        
        @Override
        public void m_8056_() {
            this.dweller.setStalking(true);
            // Each start resets the timer to 100, whatever value a previous run left.
            this.stalkTimer = 100;
        }
        
        @Override
        public void m_8041_() {
            this.dweller.setStalking(false);
            // Clearing the timer here also makes m_8045_ return false when m_8037_ calls this
            // directly.
            this.stalkTimer = 0;
        }
        
        @Override
        public void m_8037_() {
            // The nearest player is looked up again on every call and may differ from the one
            // found at start. The m_7500_ test is not repeated here.
            Player target = this.dweller.m_9236_().m_45930_(this.dweller, 32.0D);
            if (target != null && this.stalkTimer > 0) {
                // Look at the player
                this.dweller.m_21563_().m_24960_(target, 30.0F, 30.0F);
                
                // Keep some distance from the player
                double distance = this.dweller.m_20270_(target);
                // The retreat point sits 10% of the offset on the side away from the player. With
                // the dweller at x = 0 and the player at x = 5, the target x is −0.5. The last
                // argument, 0.8, is the speed.
                if (distance < 10.0D) {
                    // Move away slightly
                    this.dweller.m_21573_().m_26519_(
                        this.dweller.m_20185_() - (target.m_20185_() - this.dweller.m_20185_()) * 0.1D,
                        this.dweller.m_20186_(),
                        this.dweller.m_20189_() - (target.m_20189_() - this.dweller.m_20189_()) * 0.1D,
                        0.8D
                    );
                }
                
                // The countdown advances only while a player is found. Otherwise the else branch
                // ends the run at once.
                this.stalkTimer--;
            } else {
                this.m_8041_();
            }
        }
    }
}
