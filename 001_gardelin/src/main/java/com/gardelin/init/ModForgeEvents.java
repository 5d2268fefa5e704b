/*
 * Turns Forge server events into scare events. A bed use at night near a door is refused three
 * times with a knock sound, and night ticks sometimes spawn a dweller near a random player under
 * lightning. Breaking a block in tag f_13106_ sometimes spawns one nearby. Both spawn paths refuse
 * while dwellerCount finds any dweller, then place one through spawnNear. The sleep handler raises
 * per-player knock counts, and the level tick clears them in daytime.
 */
package com.gardelin.init;

import com.gardelin.entity.GardeLinEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "gardelin", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModForgeEvents {
    private static final Random RANDOM = new Random();

    // Door knock: 3 times per night, tracked per player
    private static final Map<UUID, Integer> knockCountMap = new HashMap<>();

    // ── Door knock logic ──────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onPlayerSleepInBed(PlayerSleepInBedEvent event) {
        // Only server players are handled, so knock counts and sounds are never touched on the
        // client.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        // Folds game time into one 24000-tick day. For example, 36000 gives 12000, which lies
        // below the night range and returns early.
        long dayTime = level.m_46468_() % 24000L;
        boolean isNight = dayTime >= 12541 && dayTime <= 23459;

        if (!isNight) return;

        // Only fire the knock if the player is near a door (within 6 blocks)
        if (!isNearDoor(level, player.m_20183_())) return;

        UUID uuid = player.m_20148_();
        int count = knockCountMap.getOrDefault(uuid, 0);

        // Counts 0, 1 and 2 refuse sleep and increment, so the first three night attempts are
        // blocked. The fourth finds 3, drops the entry and leaves the result unset, letting the
        // player sleep.
        if (count < 3) {
            // Play door knock sound at player location
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.DOOR_KNOCK.get(), SoundSource.HOSTILE, 1.8f,
                    0.85f + RANDOM.nextFloat() * 0.3f);
            event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
            knockCountMap.put(uuid, count + 1);
        } else {
            // After three knocks the player may sleep; reset the count
            knockCountMap.remove(uuid);
        }
    }

    // ── Night spawn every 10 seconds ──────────────────────────────────────────

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;
        if (!level.m_6042_().f_223549_()) return;

        long dayTime = level.m_46468_() % 24000L;
        boolean isNight = dayTime >= 12541 && dayTime <= 23459;

        // Reset knock counts during the day
        if (!isNight && !knockCountMap.isEmpty()) {
            // Only levels that pass the earlier level check reach this reset.
            knockCountMap.clear();
        }

        // Spawns are rolled only when game time is a multiple of 200 ticks, and pass about one
        // time in five. That gives roughly one attempt per 50 seconds of night.
        if (!isNight) return;

        // Every 200 ticks = 10 seconds
        if (level.m_46467_() % 200 != 0) return;

        // 20% chance each 10 seconds during night
        if (RANDOM.nextFloat() > 0.20f) return;

        if (level.m_6907_().isEmpty()) return;
        // A random player in this level becomes the centre; the emptiness check keeps nextInt from
        // getting zero.
        ServerPlayer target = level.m_6907_().get(RANDOM.nextInt(level.m_6907_().size()));
        BlockPos centerPos = target.m_20183_();

        // Max 1 Numnum alive per world — don't overcrowd
        if (dwellerCount(level) >= 1) return;

        spawnNear(level, centerPos.m_123341_(), centerPos.m_123342_(), centerPos.m_123343_(), true);
    }

    // ── Block-break spawn ─────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        // Each qualifying break goes on only when nextFloat() is at most 0.25, about one break in
        // four.
        if (!event.getState().m_204336_(BlockTags.f_13106_)) return;
        if (RANDOM.nextFloat() > 0.25f) return;

        // Only 1 alive at a time
        if (dwellerCount(level) >= 1) return;

        BlockPos pos = event.getPos();
        spawnNear(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), false);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private static boolean isNearDoor(ServerLevel level, BlockPos center) {
        // Walks the box from offset (-6,-2,-6) to (6,2,6) around the bed position and stops at the
        // first block in tag f_13103_.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-6, -2, -6), center.m_7918_(6, 2, 6))) {
            if (level.m_8055_(pos).m_204336_(BlockTags.f_13103_)) return true;
        }
        return false;
    }

    private static long dwellerCount(ServerLevel level) {
        // Counts the dwellers inside the world border on x and z, from y -64 to 320.
        double far = 3.0E7;
        return level.m_45976_(GardeLinEntity.class,
                new AABB(-far, -64, -far, far, 320, far)).size();
    }

    private static void spawnNear(ServerLevel level, int cx, int cy, int cz, boolean strike) {
        // Tries up to 20 random columns; if none qualifies, nothing spawns and nothing is
        // reported.
        for (int attempt = 0; attempt < 20; attempt++) {
            // nextInt(40) yields 0 to 39, so offsets run from -20 to +19. For example, cx 100
            // gives x from 80 to 119.
            int x = cx + RANDOM.nextInt(40) - 20;
            int z = cz + RANDOM.nextInt(40) - 20;
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos pos = new BlockPos(x, y, z);

            // Both the heightmap spot and the block above must pass m_60795_, otherwise the next
            // column is tried.
            if (!level.m_8055_(pos).m_60795_() ||
                    !level.m_8055_(pos.m_7494_()).m_60795_()) continue;

            if (strike) {
                // The bolt is added only on the attempt that also places the dweller, at the same
                // block centre.
                LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
                if (bolt != null) {
                    bolt.m_6027_(x + 0.5, y, z + 0.5);
                    bolt.m_20874_(true);
                    level.m_7967_(bolt);
                }
            }

            GardeLinEntity dweller = ModEntities.NUM_NUM_DWELLER.get().m_20615_(level);
            // A null entity ends the whole method instead of trying another column.
            if (dweller == null) return;

            dweller.m_7678_(x + 0.5, y, z + 0.5, RANDOM.nextFloat() * 360f, 0f);
            dweller.m_6518_(level, level.m_6436_(pos), MobSpawnType.EVENT, null, null);
            level.m_7967_(dweller);
            return;
        }
    }
}
