// Stand-in for Minecraft's GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final List<Goal> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    /**
     * Priority is ignored here, so goals never displace one another as in Minecraft.
     */
    public void m_25352_(int priority, Goal goal) { goals.add(goal); }

    public void tick() {
        for (Goal g : goals) if (running.contains(g) && !g.m_8045_() && running.remove(g)) g.m_8041_();
        for (Goal g : goals) if (!running.contains(g) && g.m_8036_() && running.add(g)) g.m_8056_();
        for (Goal g : goals) if (running.contains(g)) g.m_8037_();
    }
}
