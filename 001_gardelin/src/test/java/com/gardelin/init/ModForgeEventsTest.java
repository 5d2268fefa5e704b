/*
 * Checks mod 001's world-event behaviour: door knocks that refuse sleep at night, the night-time
 * dweller spawn under lightning, and the spawn from breaking logs. Each test reloads the mod and
 * lays a 41 by 41 stone floor at y 63 under one player at 0.5, 64, 0.5.
 */
package com.gardelin.init;

import static org.junit.jupiter.api.Assertions.*;

import com.gardelin.entity.GardeLinEntity;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import org.junit.jupiter.api.*;

class ModForgeEventsTest {
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);

    @BeforeEach
    void load() throws Exception {
        ModLoader.load(Path.of("target/classes"));
        player.m_6027_(0.5, 64, 0.5);
        level.m_7967_(player);
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-20, 63, -20), new BlockPos(20, 63, 20))) level.blocks.put(pos, new BlockState("stone"));
    }

    <T> List<T> all(Class<T> type) {
        return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    int refusedSleeps() {
        int refused = 0;
        while (player.startSleepInBed() != null && refused < 10) refused++;
        return refused;
    }

    @Test
    void aDoorKnockRefusesThreeSleepsAtNightAndTheCountIsClearedByDay() {
        level.blocks.put(new BlockPos(6, 66, 0), new BlockState("oak_door", BlockTags.f_13103_));
        assertEquals(0, refusedSleeps());
        level.dayTime = 13000;
        // At night the door about 6 blocks off refuses three attempts, each with a knock, and the
        // fourth attempt sleeps.
        assertEquals(3, refusedSleeps());
        assertEquals(3, level.sounds.stream().filter(s -> s == ModSounds.DOOR_KNOCK.get()).count());
        assertEquals(3, refusedSleeps());
        // This extra attempt starts a new count. Three refusals after the daytime tick therefore
        // show that the tick cleared it.
        player.startSleepInBed();
        level.dayTime = 1000;
        level.tick();
        level.dayTime = 13000;
        assertEquals(3, refusedSleeps());
        // Moved to 7 blocks along x, the door no longer counts, so the search reaches 6 blocks but
        // not 7 on that axis.
        level.blocks.put(new BlockPos(7, 64, 0), level.blocks.remove(new BlockPos(6, 66, 0)));
        assertEquals(0, refusedSleeps());
    }

    @Test
    void aDwellerSpawnsAtNightUnderVisualLightningOnlyWhenNoneIsAlive() {
        for (int t = 0; t < 4000; t++) level.tick();
        assertTrue(all(GardeLinEntity.class).isEmpty());
        for (int spawns = 0; spawns < 6; spawns++) {
            // Clears the last round's dweller and bolt, so each round starts with none alive.
            level.entities.removeIf(e -> !(e instanceof ServerPlayer));
            level.dayTime = 13000;
            for (int t = 0; t < 10000 && all(GardeLinEntity.class).isEmpty(); t++) level.tick();
            GardeLinEntity dweller = all(GardeLinEntity.class).get(0);
            LightningBolt bolt = all(LightningBolt.class).get(0);
            // Spawns happen only on ticks whose game time is a multiple of 200.
            assertEquals(0, level.gameTime % 200);
            assertTrue(Math.abs(dweller.m_20185_() - 0.5) <= 20 && Math.abs(dweller.m_20189_() - 0.5) <= 20);
            assertTrue(bolt.visualOnly);
            assertEquals(List.of(dweller.m_20185_(), 64.0, dweller.m_20189_()), List.of(bolt.m_20185_(), bolt.m_20186_(), bolt.m_20189_()));
        }
        level.dayTime = 13000;
        // Moves every entity 5000 blocks away, the last dweller included; a dweller still alive
        // anywhere must block further spawns.
        level.entities.forEach(e -> e.m_6027_(e.m_20185_() + 5000, e.m_20186_(), e.m_20189_()));
        for (int t = 0; t < 5000; t++) level.tick();
        assertEquals(1, all(GardeLinEntity.class).size());
    }

    void breakAt55(BlockState state, int times) {
        for (int i = 0; i < times; i++) {
            level.blocks.put(new BlockPos(5, 64, 5), state);
            level.breakBlock(new BlockPos(5, 64, 5));
        }
    }

    @Test
    void breakingALogSpawnsADwellerNearItWithoutLightningWhenNoneIsAlive() {
        breakAt55(new BlockState("stone"), 100);
        assertTrue(all(GardeLinEntity.class).isEmpty());
        BlockState log = new BlockState("oak_log", BlockTags.f_13106_);
        for (int i = 0; i < 100 && all(GardeLinEntity.class).isEmpty(); i++) breakAt55(log, 1);
        // Once one dweller exists, 100 more log breaks must not add a second.
        breakAt55(log, 100);
        GardeLinEntity dweller = all(GardeLinEntity.class).get(0);
        assertEquals(1, all(GardeLinEntity.class).size());
        assertTrue(Math.abs(dweller.m_20185_() - 5.5) <= 20 && Math.abs(dweller.m_20189_() - 5.5) <= 20);
        assertTrue(all(LightningBolt.class).isEmpty());
    }
}
