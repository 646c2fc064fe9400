/*
 * During client data generation, registers the Simplified Chinese and English language providers
 * and the recipe provider runner, each constructed from the pack output the event supplies.
 */
package ixlelio.mcmod.cauldronitementities.datagen;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import ixlelio.mcmod.cauldronitementities.CauldronItemEntities;

@EventBusSubscriber(modid = CauldronItemEntities.ID)
public final class CauldronItemEntitiesDataGen {
    @SubscribeEvent
    private static void gatherData(GatherDataEvent.Client event) {
        event.createProvider(ChineseGen::new);
        event.createProvider(EnglishGen::new);
        event.createProvider(RecipeGen.Runner::new);
    }
}
