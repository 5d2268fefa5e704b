/*
 * Runs a mod 001 dweller through whole server ticks beside one player at x 0.5, checking its
 * targeting, sounds, teleports, jumpscares, despawning, saving and spawn rule. Each test reloads
 * the mod and adds a fresh player and dweller. Most tests then only move the dweller along x,
 * which sets its distance to the player.
 */
package com.gardelin.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.gardelin.init.*;

import java.nio.file.Path;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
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

    ServerPlayer playerAt(double x) {
        ServerPlayer other = new ServerPlayer(level);
        other.m_6027_(x, 64, 0.5);
        level.m_7967_(other);
        return other;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    long played(String sound) {
        return level.sounds.stream().filter(s -> s.location().path().equals(sound)).count();
    }

    @Test
    void targetsTheNearestPlayerInFollowRangeAndStalksWhileItHasOne() {
        dweller.m_6027_(70.5, 64, 0.5);
        // These players stand 20 and 10 blocks from the dweller. The first player, 70 blocks off,
        // must not be picked while either of them remains.
        ServerPlayer twentyAway = playerAt(50.5), tenAway = playerAt(60.5);
        level.tick();
        assertSame(tenAway, dweller.m_5448_());
        assertTrue(dweller.isStalking());
        tenAway.m_146870_();
        tick(2);
        assertSame(twentyAway, dweller.m_5448_());
        twentyAway.m_146870_();
        tick(2);
        // With both nearer players removed, only the 70-block player is left. The target must
        // clear and stalking stop, so that player lies outside the search.
        assertNull(dweller.m_5448_());
        assertFalse(dweller.isStalking());
    }

    @Test
    void chaseSoundWithin40BlocksThenWaits80To139Ticks() {
        dweller.m_6027_(15.5, 64, 0.5);
        List<Integer> chases = new ArrayList<>();
        for (int t = 0; t < 1500; t++) {
            level.tick();
            // remove takes the entry out, so the next tick records only a new play.
            if (level.sounds.remove(ModSounds.CHASE.get())) chases.add(t);
        }
        assertEquals(0, chases.get(0));
        // Consecutive plays must be 80 to 139 ticks apart: ticks 0, 95 and 210 pass, while a gap
        // of 140 fails.
        for (int i = 1; i < chases.size(); i++) assertTrue(chases.get(i) - chases.get(i - 1) >= 80 && chases.get(i) - chases.get(i - 1) < 140);
    }

    @Test
    void teleportsOntoGroundNearAFarTargetAtMostEvery100Ticks() {
        // A 7 by 7 stone floor at y 60 around the player gives the teleport ground to land on. The
        // dweller must end at y 61, on top of it.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-3, 60, -3), new BlockPos(3, 60, 3))) level.blocks.put(pos, new BlockState("stone"));
        dweller.m_6027_(30.5, 64, 0.5);
        level.tick();
        assertEquals(61, dweller.m_20186_());
        assertTrue(Math.abs(dweller.m_20185_() - 0.5) <= 3 && Math.abs(dweller.m_20189_() - 0.5) <= 3);
        dweller.m_6027_(30.5, 64, 0.5);
        // Put back 30 blocks away, it stays for 99 ticks and moves on the 100th, so teleports are
        // at least 100 ticks apart.
        tick(99);
        assertEquals(30.5, dweller.m_20185_());
        level.tick();
        assertNotEquals(30.5, dweller.m_20185_());
    }

    @Test
    void jumpscaresANearPlayerAtMostEvery300Ticks() {
        // Running 100 frames first leaves the overlay idle, so a drawn frame afterwards means a
        // new jumpscare started.
        for (int frame = 0; frame < 100; frame++) Minecraft.renderFrame(320, 240);
        dweller.m_6027_(5.5, 64, 0.5);
        level.tick();
        assertFalse(Minecraft.renderFrame(320, 240).drawn.isEmpty());
        assertEquals(1, played("jumpscare"));
        assertEquals(1, played("glitch"));
        tick(299);
        assertEquals(1, played("jumpscare"));
        level.tick();
        assertEquals(2, played("jumpscare"));
    }

    @Test
    void laughsAsAmbientEvery160TicksAndOnEveryHurtAndDeath() {
        dweller.m_6027_(100.5, 64, 0.5);
        tick(159);
        assertEquals(0, played("laugh"));
        level.tick();
        assertEquals(1, played("laugh"));
        dweller.m_6469_(new DamageSource(), 1);
        // A 1-point hit adds two laughs, taking the count from 1 to 3. The killing hit adds two
        // more, to 5.
        assertEquals(3, played("laugh"));
        dweller.m_6469_(new DamageSource(), 1000);
        assertEquals(5, played("laugh"));
        assertFalse(dweller.m_6084_());
    }

    @Test
    void isGoneAfterMoreThan900TicksWithoutATarget() {
        dweller.m_6027_(100.5, 64, 0.5);
        // At 100 blocks from the only player it has no target. It must still be present after 900
        // ticks and gone after 901.
        tick(900);
        assertTrue(level.entities.contains(dweller));
        level.tick();
        assertFalse(level.entities.contains(dweller));
    }

    @Test
    void stalkingSurvivesASaveAndALoad() {
        dweller.setStalking(true);
        CompoundTag tag = new CompoundTag();
        dweller.m_7380_(tag);
        GardeLinEntity loaded = ModEntities.NUM_NUM_DWELLER.get().m_20615_(level);
        loaded.m_7378_(tag);
        assertTrue(loaded.isStalking());
    }

    @Test
    void spawnRuleLetsOnlyEggsCommandsAndEventsSpawnIt() {
        EntityType<GardeLinEntity> type = ModEntities.NUM_NUM_DWELLER.get();
        for (MobSpawnType spawnType : MobSpawnType.values())
            assertEquals(spawnType != MobSpawnType.NATURAL, type.spawnRule.m_217080_(type, level, spawnType, new BlockPos(0, 64, 0), new RandomSource()));
    }

    @Test
    void stalkGoalLooksAtTheTargetWhileItHasOne() {
        dweller.m_6027_(10.5, 64, 0.5);
        level.tick();
        // The look control must aim at the player 10 blocks off. Once that player is removed, it
        // must switch to the new one within two ticks.
        assertSame(player, dweller.m_21563_().wanted);
        player.m_146870_();
        ServerPlayer next = playerAt(12.5);
        tick(2);
        assertSame(next, dweller.m_21563_().wanted);
    }
}
