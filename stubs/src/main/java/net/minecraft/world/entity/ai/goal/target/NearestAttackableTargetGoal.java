// Minecraft stand-in.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private LivingEntity target;

    /**
     * mustSee is ignored and every check searches; Minecraft's goal skips most checks at random
     * between searches.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this.mob = mob; this.targetType = targetType; }

    public boolean m_8036_() {
        target = mob.m_9236_().entities.stream().filter(this::canTarget).map(targetType::cast).min(Comparator.comparingDouble(mob::m_20270_)).orElse(null);
        return target != null;
    }

    public boolean m_8045_() { return canTarget(mob.m_5448_()); }

    public void m_8056_() { mob.m_6710_(target); }

    public void m_8041_() { mob.m_6710_(null); }

    private boolean canTarget(Entity e) {
        return targetType.isInstance(e) && e.m_6084_() && !(e instanceof Player p && p.m_7500_()) && mob.m_20270_(e) <= mob.m_21133_(Attributes.f_22277_);
    }
}
