// Stand-in for Minecraft's Level: its blocks, entities and clocks, and the sounds and particles played in it.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_ = !(this instanceof ServerLevel);
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public long dayTime, gameTime;
    public Difficulty difficulty = Difficulty.NORMAL;

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    // The first free y above the column's highest block, or the bottom of the world.
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return blocks.keySet().stream().filter(p -> p.x() == x && p.z() == z && !m_46859_(p)).mapToInt(p -> p.y() + 1).max().orElse(-64);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public Player m_45930_(Entity entity, double distance) {
        // A negative distance finds no player here; Minecraft treats it as no limit.
        return entities.stream().filter(e -> e instanceof Player && entity.m_20270_(e) <= distance).map(Player.class::cast)
                .min(Comparator.comparingDouble(entity::m_20270_)).orElse(null);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        // Only each entity's position is tested, with the max sides excluded; Minecraft tests its
        // bounding box against the box.
        return entities.stream().filter(e -> type.isInstance(e) && e.m_20185_() >= box.minX() && e.m_20185_() < box.maxX()
                && e.m_20186_() >= box.minY() && e.m_20186_() < box.maxY() && e.m_20189_() >= box.minZ() && e.m_20189_() < box.maxZ())
                .map(type::cast).toList();
    }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public long m_46468_() { return dayTime; }

    public long m_46467_() { return gameTime; }

    public Difficulty m_46791_() { return difficulty; }
}
