/*
 * Loads the mod jar named by the first argument, then runs a scripted night on stone around one
 * player and prints each step. The steps are four sleep attempts near a door, a broken log, twenty
 * seconds with a dweller 30 blocks away, a hit, and one draw. Each print calls played(), which
 * clears the sounds, so every line shows only the sounds since the last line.
 */
package example;

import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The host's part: loads a part's jar, then plays a short night in an overworld level with one player.
 */
public class Session {
    static ServerLevel level = new ServerLevel();

    public static void main(String[] args) throws Exception {
        // Needs args[0], and prints the class of what ModLoader.load returns together with the
        // jar's file name.
        System.out.println("loaded " + ModLoader.load(Path.of(args[0])).getClass().getName() + " from " + Path.of(args[0]).getFileName());
        // Lays 49 by 49 blocks of stone at y 63, so the player at y 64 stands on it.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-24, 63, -24), new BlockPos(24, 63, 24))) level.blocks.put(pos, new BlockState("stone"));
        ServerPlayer player = new ServerPlayer(level);
        player.m_6027_(0.5, 64, 0.5);
        level.m_7967_(player);
        level.dayTime = 13000;
        level.blocks.put(new BlockPos(3, 64, 0), new BlockState("oak_door", BlockTags.f_13103_));
        System.out.println("night (day time 13000), a door 3 blocks from the player");
        for (int attempt = 1; attempt <= 4; attempt++) {
            Object problem = player.startSleepInBed();
            // A null problem means the player sleeps; anything else is printed as the refusal.
            System.out.println("sleep attempt " + attempt + ": " + (problem == null ? "sleeps" : "refused, " + problem) + played());
        }
        level.blocks.put(new BlockPos(2, 64, 2), new BlockState("oak_log", BlockTags.f_13106_));
        level.breakBlock(new BlockPos(2, 64, 2));
        // More than one entity means the break added something besides the player.
        System.out.println("the player breaks a log: " + (level.entities.size() > 1 ? "a dweller appears" : "nothing appears"));
        // Looks the type up by its id, so this host compiles without either mod's classes.
        Mob dweller = (Mob) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("gardelin", "num_num_dweller")).m_20615_(level);
        // Removes every mob, including any dweller the log spawned, so only the new one is
        // tracked.
        level.entities.removeIf(Mob.class::isInstance);
        level.m_7967_(dweller);
        dweller.m_6027_(30.5, 64, 0.5);
        System.out.println("a dweller stands 30 blocks away");
        for (int second = 1; second <= 20; second++) {
            for (int tick = 0; tick < 20; tick++) level.tick();
            int drawn = 0;
            // Twenty frames are drawn per second of ticks, and drawn sums the blits of all 20.
            for (int frame = 0; frame < 20; frame++) drawn += Minecraft.renderFrame(320, 240).drawn.size();
            System.out.printf("second %2d: dweller %s %.1f blocks away%s%s, %d particles, screen overlay drawn %d times%n", second,
                    dweller.isInvisible() ? "hidden" : "seen", dweller.m_20270_(player), dweller.m_5448_() == player ? ", targets the player" : "",
                    played(), level.particles.size(), drawn);
            // Clearing the particles makes the next line count only that second's particles.
            level.particles.clear();
        }
        dweller.m_6469_(new DamageSource(), 5);
        System.out.println("the player hits the dweller" + played());
        MultiBufferSource buffers = new MultiBufferSource();
        Minecraft.renderEntity(dweller, new PoseStack(), buffers);
        buffers.drawn.forEach(d -> System.out.printf("the client draws %s with %s, scaled %.3f x %.3f x %.3f%n",
                d.model().getClass().getSimpleName(), d.texture(), d.scale()[0], d.scale()[1], d.scale()[2]));
    }

    static String played() {
        String sounds = level.sounds.isEmpty() ? "" : ", sounds " + level.sounds;
        level.sounds.clear();
        return sounds;
    }
}
