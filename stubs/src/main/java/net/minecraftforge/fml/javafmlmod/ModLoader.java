// Stand-in for Forge's mod loading: constructs a part's @Mod class on a fresh bus and posts the loading events on it.
package net.minecraftforge.fml.javafmlmod;

import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import net.minecraftforge.client.event.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.*;

public class ModLoader {
    private static final Map<Path, Object> LOADED = new HashMap<>();

    // A part is its jar, or its folder of classes and resources; loading it again gives the first load.
    public static Object load(Path part) throws Exception {
        Path key = part.toAbsolutePath().normalize();
        if (LOADED.containsKey(key)) return LOADED.get(key);
        ClassLoader classLoader = new URLClassLoader(new URL[] { key.toUri().toURL() }, ModLoader.class.getClassLoader());
        Class<?> modClass = null;
        try (FileSystem jar = Files.isDirectory(key) ? null : FileSystems.newFileSystem(key); Stream<Path> files = Files.walk(jar == null ? key : jar.getPath("/"))) {
            Path root = jar == null ? key : jar.getPath("/");
            // Only the first modId in mods.toml is used, whereas Forge loads each mod that a file
            // lists.
            Matcher modId = Pattern.compile("modId=\"(\\w+)\"").matcher(Files.readString(root.resolve("META-INF/mods.toml")));
            modId.find();
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                Class<?> type = Class.forName(root.relativize(file).toString().replace('/', '.').replace(".class", ""), false, classLoader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId.group(1))) modClass = type;
            }
        }
        IEventBus bus = new IEventBus();
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(bus);
        Object mod = Objects.requireNonNull(modClass, "No @Mod class for the modId of " + part).getConstructor().newInstance();
        // Only these two registries get a RegisterEvent, entity types first, whereas Forge posts
        // one for every registry.
        bus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        bus.post(new RegisterEvent(ForgeRegistries.SOUND_EVENTS));
        bus.post(new EntityAttributeCreationEvent());
        bus.post(new SpawnPlacementRegisterEvent());
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        bus.post(setup);
        setup.work.forEach(Runnable::run);
        // These client events are posted on any side here, while Forge fires them on the client
        // only.
        bus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        bus.post(new EntityRenderersEvent.RegisterRenderers());
        bus.post(new RegisterGuiOverlaysEvent());
        LOADED.put(key, mod);
        return mod;
    }
}
