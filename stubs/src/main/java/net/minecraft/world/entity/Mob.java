// Minecraft stand-in.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final LookControl lookControl = new LookControl();
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); m_8099_(); }

    protected void m_8099_() {}

    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        f_21346_.tick();
        f_21345_.tick();
        // Plays exactly every m_8100_ ticks here, 80 by default; Minecraft's Mob plays at a random
        // time once the interval has passed.
        if (++ambientSoundTime >= m_8100_() && m_7515_() != null) {
            ambientSoundTime = 0;
            m_5496_(m_7515_(), 1f, 1f);
        }
    }

    public LivingEntity m_5448_() { return target; }

    public void m_6710_(LivingEntity target) { this.target = target; }

    public LookControl m_21563_() { return lookControl; }

    public PathNavigation m_21573_() { return navigation; }

    public boolean m_7327_(Entity target) { return target.m_6469_(new DamageSource(), (float) m_21133_(Attributes.f_22281_)); }

    public Object m_6518_(ServerLevelAccessor level, Difficulty difficulty, MobSpawnType spawnType, Object groupData, CompoundTag tag) { return groupData; }

    protected SoundEvent m_7515_() { return null; }

    public int m_8100_() { return 80; }
}
