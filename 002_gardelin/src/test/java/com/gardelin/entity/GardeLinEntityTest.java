/*
 * Runs a mod 002 dweller through server ticks beside one player at x 0.5, checking its particles
 * and sounds, teleports, vanishing, hit effects, saving, spawn rule and stalk goal. Each test
 * reloads the mod and places the dweller along x to set its distance. The helpers run ticks until
 * a condition holds, or record which ticks played a sound.
 */
package com.gardelin.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.gardelin.init.ModEntities;

import java.nio.file.Path;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import org.junit.jupiter.api.*;

class GardeLinEntityTest {
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);
    GardeLinEntity dweller;

    @BeforeEach
    void spawn() throws Exception {
        ModLoader.load(Path.of("target/classes"));
        player.m_6027_(0.5, 64, 0.5);
        level.m_7967_(player);
        dweller = ModEntities.NUM_NUM_DWELLER.get().m_20615_(level);
        level.m_7967_(dweller);
    }

    // Loads a long teleport cooldown, so that only the job under test moves the dweller.
    void noRandomTeleports() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("TeleportCooldown", 100000);
        dweller.m_7378_(tag);
    }

    int ticksUntil(java.util.function.BooleanSupplier done, int most) {
        int ticks = 0;
        while (!done.getAsBoolean() && ticks++ < most) level.tick();
        return ticks;
    }

    // The ticks, of the next ones, in which the sound played; no two closer than the rest given.
    List<Integer> ticksPlaying(SoundEvent sound, int ticks, int rest) {
        List<Integer> played = new ArrayList<>();
        for (int t = 0; t < ticks; t++) {
            level.tick();
            // remove takes the sound out, so a later tick only sees a new play. A rest of 0
            // accepts any gap.
            if (level.sounds.remove(sound)) played.add(t);
        }
        for (int i = 1; i < played.size(); i++) assertTrue(played.get(i) - played.get(i - 1) >= rest);
        return played;
    }

    @Test
    void givesOffParticlesAndNowAndThenAQuietSoundThenRests200Ticks() {
        dweller.m_6027_(100.5, 64, 0.5);
        // At 100 blocks from the player it has nothing to chase. Over 6000 ticks the sound must
        // play at least once, and never twice within 200 ticks.
        assertFalse(ticksPlaying(SoundEvents.f_11919_, 6000, 200).isEmpty());
        assertTrue(level.particles.contains(ParticleTypes.f_123762_));
    }

    @Test
    void teleportsNearItsTargetOnlyIntoAnEmptyBlockThenRests400Ticks() {
        // A 9 by 9 stone layer at the player's height fills every block near the target, so 2000
        // ticks must pass with no teleport sound.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-4, 64, -4), new BlockPos(4, 64, 4))) level.blocks.put(pos, new BlockState("stone"));
        dweller.m_6027_(10.5, 64, 0.5);
        assertTrue(ticksPlaying(SoundEvents.f_11852_, 2000, 0).isEmpty());
        level.blocks.clear();
        int teleports = ticksPlaying(SoundEvents.f_11852_, 8000, 400).size();
        assertTrue(teleports > 1);
        assertTrue(dweller.m_20270_(player) < 6);
        // Once the stone is cleared, teleports come at least 400 ticks apart and end within 6
        // blocks of the player. Each teleport leaves 20 particles, so 3 teleports give 60.
        assertEquals(20 * teleports, Collections.frequency(level.particles, ParticleTypes.f_123760_));
    }

    @Test
    void vanishesFor20TicksBetween20And40BlocksThenShowsNextToItsTarget() {
        noRandomTeleports();
        dweller.m_6027_(30.5, 64, 0.5);
        ticksUntil(dweller::isInvisible, 8000);
        assertTrue(dweller.isInvisible());
        // At 30 blocks it must vanish and stay hidden for at least 19 ticks after the tick that
        // hid it. It must then reappear within 6 blocks of the player.
        assertTrue(ticksUntil(() -> !dweller.isInvisible(), 400) >= 19);
        assertFalse(dweller.isInvisible());
        assertTrue(dweller.m_20270_(player) < 6);
    }

    @Test
    void aHitGivesWeaknessAndSlownessAndOneTimeInFourBlindness() {
        Set<Boolean> blinded = new HashSet<>();
        // Hits fresh players until both a blinded and an unblinded one have been seen. At one in
        // four, 200 hits that all miss either outcome are very unlikely.
        for (int i = 0; i < 200 && blinded.size() < 2; i++) {
            ServerPlayer hit = new ServerPlayer(level);
            assertTrue(dweller.m_7327_(hit));
            assertEquals(new MobEffectInstance(MobEffects.f_19613_, 100, 1), hit.effects.get(MobEffects.f_19613_));
            assertEquals(new MobEffectInstance(MobEffects.f_19597_, 60, 0), hit.effects.get(MobEffects.f_19597_));
            MobEffectInstance blindness = hit.effects.get(MobEffects.f_19610_);
            if (blindness != null) assertEquals(new MobEffectInstance(MobEffects.f_19610_, 40, 0), blindness);
            blinded.add(blindness != null);
        }
        assertEquals(2, blinded.size());
    }

    @Test
    void ambientHurtAndDeathSoundsAreTheVanillaOnesItNames() {
        dweller.m_6027_(100.5, 64, 0.5);
        // Out of reach, the ambient sound must play exactly once in the first 80 ticks, on tick
        // 79.
        assertEquals(List.of(79), ticksPlaying(SoundEvents.f_11899_, 80, 0));
        dweller.m_6469_(new DamageSource(), 1);
        assertTrue(level.sounds.contains(SoundEvents.f_11849_));
        dweller.m_6469_(new DamageSource(), 100);
        assertTrue(level.sounds.contains(SoundEvents.f_11900_));
    }

    @Test
    void stalkingAndTeleportCooldownSurviveASaveAndALoad() {
        CompoundTag tag = new CompoundTag(), saved = new CompoundTag();
        tag.m_128379_("IsStalking", true);
        tag.m_128405_("TeleportCooldown", 123);
        dweller.m_7378_(tag);
        dweller.m_7380_(saved);
        assertTrue(saved.m_128471_("IsStalking"));
        assertEquals(123, saved.m_128451_("TeleportCooldown"));
    }

    int spawnsIn400Tries(Difficulty difficulty, String ground) {
        EntityType<GardeLinEntity> type = ModEntities.NUM_NUM_DWELLER.get();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.difficulty = difficulty;
        level.blocks.put(pos.m_7495_(), new BlockState(ground));
        int spawns = 0;
        // Counts how many of 400 NATURAL spawn checks pass on the given difficulty, with the given
        // block at pos.m_7495_().
        for (int i = 0; i < 400; i++) if (type.spawnRule.m_217080_(type, level, MobSpawnType.NATURAL, pos, new RandomSource())) spawns++;
        return spawns;
    }

    @Test
    void spawnRuleNeverOnPeacefulOnlyWhereMonstersMaySpawnThenOneInTwenty() {
        assertEquals(0, spawnsIn400Tries(Difficulty.PEACEFUL, "stone"));
        assertEquals(0, spawnsIn400Tries(Difficulty.NORMAL, "air"));
        int spawns = spawnsIn400Tries(Difficulty.NORMAL, "stone");
        // One in twenty gives 20 of 400 on average; the bound of 60 leaves room for chance while
        // still rejecting a much higher rate.
        assertTrue(spawns > 0 && spawns < 60, spawns + " spawns");
    }

    @Test
    void stalkGoalLooksAtAPlayer8To32BlocksAwayAndStepsBackThenStops() {
        noRandomTeleports();
        dweller.m_6027_(9.5, 64, 0.5);
        player.creative = true;
        for (int t = 0; t < 1000; t++) {
            level.tick();
            assertFalse(dweller.isStalking());
        }
        player.creative = false;
        ticksUntil(dweller::isStalking, 3000);
        assertTrue(dweller.isStalking());
        assertSame(player, dweller.m_21563_().wanted);
        // The dweller was placed at 9.5, so the point at 10.4 is 0.9 further from the player: the
        // goal steps back.
        assertArrayEquals(new double[] { 10.4, 64, 0.5, 0.8 }, dweller.m_21573_().target, 1e-9);
        assertEquals(100, ticksUntil(() -> !dweller.isStalking(), 500));
        assertFalse(dweller.isStalking());
    }
}
