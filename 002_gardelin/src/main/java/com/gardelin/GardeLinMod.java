/*
 * Serves as mod 002's entry point. Its constructor registers the entity types with the mod event
 * bus and adds listeners for attributes and spawn placement, plus the model layer and renderer on
 * a client only. ModEntities.NUM_NUM_DWELLER.get() works only after registration, so every call to
 * it sits in a listener that runs when its event fires, not in the constructor.
 */
package com.gardelin;

import com.gardelin.client.model.GardeLinModel;
import com.gardelin.client.renderer.GardeLinRenderer;
import com.gardelin.client.renderer.ModModelLayers;
import com.gardelin.entity.GardeLinEntity;
import com.gardelin.init.ModEntities;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("gardelin")
public class GardeLinMod {
    
    public GardeLinMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        ModEntities.ENTITY_TYPES.register(modEventBus);
        
        modEventBus.addListener(this::onEntityAttributeCreation);
        // Model layers and renderers exist only on a client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(this::registerLayers);
            modEventBus.addListener(this::registerRenderers);
        }
        modEventBus.addListener(this::registerSpawnPlacements);
    }
    
    private void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // GardeLinModTest checks the five attribute values built here.
        event.put(ModEntities.NUM_NUM_DWELLER.get(), GardeLinEntity.createAttributes().m_22265_());
    }
    
    private void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The layer is filed under ModModelLayers.NUM_NUM_DWELLER, so the renderer has to bake its
        // model from that same location.
        event.registerLayerDefinition(ModModelLayers.NUM_NUM_DWELLER, GardeLinModel::createBodyLayer);
    }
    
    private void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.NUM_NUM_DWELLER.get(), GardeLinRenderer::new);
    }
    
    private void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // REPLACE drops any placement predicate already set for this type in favour of
        // checkGardeLinSpawnRules, whereas AND or OR would combine the two.
        event.register(ModEntities.NUM_NUM_DWELLER.get(), SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, GardeLinEntity::checkGardeLinSpawnRules,
            SpawnPlacementRegisterEvent.Operation.REPLACE);
    }
}
