// Minecraft stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

public abstract class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20704_(null, MobCategory.MISC).m_20712_("player");
    public boolean creative;

    static {
        // Only max health here, so other player attributes throw; Minecraft also gives speed and
        // attack damage.
        TYPE.attributes = new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20).m_22265_();
    }

    protected Player(Level level) { super(TYPE, level); }

    public boolean m_7500_() { return creative; }

    // The problem that refused the sleep, or null when the player sleeps.
    public BedSleepingProblem startSleepInBed() {
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(this);
        MinecraftForge.EVENT_BUS.post(event);
        return event.result;
    }

    public enum BedSleepingProblem { OTHER_PROBLEM }
}
