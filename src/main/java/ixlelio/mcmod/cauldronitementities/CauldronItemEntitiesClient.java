/*
 * Client-only entry point that registers NeoForge's generic ConfigurationScreen as the mod's
 * config screen factory, so the mod list can open an editor for the registered configs. The setup
 * listener is subscribed to client setup but does nothing.
 */
package ixlelio.mcmod.cauldronitementities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.jetbrains.annotations.NotNullByDefault;

@NotNullByDefault
@EventBusSubscriber(value = Dist.CLIENT)
@Mod(value = CauldronItemEntities.ID, dist = Dist.CLIENT)
public final class CauldronItemEntitiesClient {
    @SuppressWarnings("deprecation")
    public CauldronItemEntitiesClient(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
    @SubscribeEvent
    private static void onSetup(final FMLClientSetupEvent event) {
    }
}
