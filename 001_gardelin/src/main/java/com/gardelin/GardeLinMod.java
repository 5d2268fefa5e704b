/*
 * Wires the mod into Forge at load: the constructor attaches the entity-type and sound registers
 * to the mod event bus, then adds listeners that supply the entity's attributes, its spawn
 * placement rule and, on a client only, its renderer, model layer and full-screen overlay. Network
 * registration is queued from common setup rather than run inline. The instance and ModForgeEvents
 * are also registered on the game-wide Forge bus.
 */
package com.gardelin;

import com.gardelin.client.JumpscareOverlay;
import com.gardelin.client.model.GardeLinModel;
import com.gardelin.client.renderer.GardeLinRenderer;
import com.gardelin.client.renderer.ModModelLayers;
import com.gardelin.entity.GardeLinEntity;
import com.gardelin.init.ModEntities;
import com.gardelin.init.ModForgeEvents;
import com.gardelin.init.ModSounds;
import com.gardelin.network.ModNetwork;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("gardelin")
public class GardeLinMod {

    /**
     * Must match the literal id in the annotation and the namespace used by the resource locations
     * in the client classes.
     */
    public static final String MOD_ID = "gardelin";

    public GardeLinMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Deferred registers have to be attached before the bus fires its registry events, which
        // is why this happens in the constructor.
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);

        modEventBus.addListener(this::onEntityAttributeCreation);
        // Renderers, model layers and overlays exist only on a client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(this::registerRenderers);
            modEventBus.addListener(this::registerLayers);
            modEventBus.addListener(this::registerOverlays);
        }
        // Spawn placement and common setup are needed on both sides, so they sit outside the
        // client check.
        modEventBus.addListener(this::registerSpawnPlacements);
        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(ModForgeEvents.class);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // ModNetwork.register goes through enqueueWork so it runs on the main thread instead of
        // during parallel mod setup.
        event.enqueueWork(ModNetwork::register);
    }

    @SubscribeEvent
    public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // Binds the built result of createAttributes to the entity type, so spawned instances
        // carry those attribute values.
        event.put(ModEntities.NUM_NUM_DWELLER.get(), GardeLinEntity.createAttributes().m_22265_());
    }

    private void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.NUM_NUM_DWELLER.get(), GardeLinRenderer::new);
    }

    private void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The layer key registered here must be the same one GardeLinRenderer bakes its model
        // from.
        event.registerLayerDefinition(ModModelLayers.NUM_NUM_DWELLER, GardeLinModel::createBodyLayer);
    }

    private void registerOverlays(RegisterGuiOverlaysEvent event) {
        // Drawn above all other overlays under the id jumpscare; the overlay returns early while
        // idle, so it costs little when unused.
        event.registerAboveAll("jumpscare", JumpscareOverlay.OVERLAY);
    }

    private void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // REPLACE overrides any placement already registered for this type, and the predicate
        // refuses natural spawns.
        event.register(ModEntities.NUM_NUM_DWELLER.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, GardeLinEntity::checkGardeLinSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }
}
