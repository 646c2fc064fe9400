/*
 * Entry point of the mod: the constructor registers the startup and server config specs, and a
 * capability-registration listener attaches an item resource handler to selected blocks. Blocks
 * are chosen once, from the startup settings, either because their registry path matches the id
 * regex or because they are an instance of a listed class. Blocks that already carry the item
 * capability are left alone. The registered provider rereads the server enabled flag on each
 * lookup and otherwise hands out ItemEntitiesWrapper storage for the queried position.
 */
package ixlelio.mcmod.cauldronitementities;

import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.Set;
import java.util.StringJoiner;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNullByDefault;

import ixlelio.mcmod.cauldronitementities.misc.CIEUtils;
import ixlelio.mcmod.cauldronitementities.misc.ItemEntitiesWrapper;

@NotNullByDefault
@EventBusSubscriber
@Mod(CauldronItemEntities.ID)
public final class CauldronItemEntities {
    public static final String ID = "cauldronitementities";
    public static final Logger LOGGER = LogManager.getLogger(ID);
    public static final String NAME_KEY = "modmenu.nameTranslation." + ID;
    public static final String NAME_EN = "Cauldron Item Entities";
    public static MutableComponent name() {
        return Component.translatableWithFallback(NAME_KEY, NAME_EN);
    }
    public static MutableComponent format(String format, Object... args) {
        return Component.translatableWithFallback("TODO", format, args);
    }
    public static MutableComponent prefix(String format, Object... args) {
        // name() is inserted as the first argument to fill the added [%s] prefix, so prefix("found
        // %s", 3) falls back to "[Cauldron Item Entities] found 3".
        return Component.translatableWithFallback("TODO", "[%s] " + format, ArrayUtils.addFirst(args, name()));
    }
    @SubscribeEvent
    private static void registerCap(RegisterCapabilitiesEvent event) {
        if (CIEConfigs.STARTUP.registration.isFalse()) {
            return;
        }
        BlockCapability<ResourceHandler<ItemResource>, Direction> cap = Capabilities.Item.BLOCK;
        // asPredicate uses find(), so a match on any substring of the path is enough.
        Predicate<String> regex = Pattern.compile(CIEConfigs.STARTUP.id.get()).asPredicate();
        Set<Class<?>> classSet = new ObjectOpenHashSet<>();
        StringJoiner joiner = new StringJoiner(", ");
        for (String name : CIEConfigs.STARTUP.classes.get()) {
            // Names that fail to load are collected instead of aborting the loop, so the remaining
            // classes still apply and all failures appear in one logged exception.
            try {
                classSet.add(Class.forName(name));
            } catch (ClassNotFoundException e) {
                joiner.add(e.getLocalizedMessage());
            }
        }
        if (joiner.length() > 0) {
            LOGGER.catching(new ClassNotFoundException(joiner.toString()));
        }
        Set<Block> blockSet = new ObjectOpenHashSet<>();
        Set<Identifier> existings = new ObjectLinkedOpenHashSet<>();
        for (Holder<Block> holder : BuiltInRegistries.BLOCK.asHolderIdMap()) {
            Identifier id = CIEUtils.getResLocOf(holder);
            Block block = holder.value();
            // Blocks that already have this capability are skipped and only listed in the log,
            // whether or not they would match.
            if (event.isBlockRegistered(cap,block)) {
                existings.add(id);
                continue;
            }
            if (regex.test(id.getPath())) {
                blockSet.add(block);
            }
            // A block that matches both the regex and a class is still added once, since blockSet
            // is a set.
            for (Class<?> cls : classSet) {
                if (cls.isInstance(block)) {
                    blockSet.add(block);
                }
            }
        }
        if (!existings.isEmpty()) {
            LOGGER.info("下列方块已被注册，跳过：{}", existings);
        }
        if (blockSet.isEmpty()) {
            LOGGER.warn("未为任何方块注册！");
        } else {
            event.registerBlock(cap, (world, pos, blockState, tile, side) -> {
                // This is checked on every capability lookup, so the server flag takes effect
                // without registering again; returning null means the block exposes no item
                // handler.
                if (!CIEConfigs.SERVER.enabled.get()) {
                    return null;
                }
                return ItemEntitiesWrapper.getStorage(world, pos);
            }, blockSet.toArray(Block[]::new));
            LOGGER.info("已为下列方块注册：{}", blockSet);
        }
    }
    public CauldronItemEntities(IEventBus eventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.STARTUP,CIEConfigs.STARTUP_SPEC);
        modContainer.registerConfig(ModConfig.Type.SERVER,CIEConfigs.SERVER_SPEC);
    }
}
