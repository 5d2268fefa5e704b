// Stand-in for Minecraft's ServerLevel: an overworld level that the host fills and ticks.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent.*;
import net.minecraftforge.event.level.BlockEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public DimensionType m_6042_() { return new DimensionType(true); }

    public List<ServerPlayer> m_6907_() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }

    public Difficulty m_6436_(BlockPos pos) { return difficulty; }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle);
        // Always 1 here, and only the particle type is kept; Minecraft returns how many players
        // the particles were sent to.
        return 1;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new LevelTickEvent(Phase.START, this));
        dayTime++;
        gameTime++;
        for (Entity e : List.copyOf(entities)) if (!e.isRemoved()) e.m_8119_();
        entities.removeIf(Entity::isRemoved);
        MinecraftForge.EVENT_BUS.post(new LevelTickEvent(Phase.END, this));
    }

    public void breakBlock(BlockPos pos) { MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(this, pos, m_8055_(pos))); blocks.remove(pos); }
}
