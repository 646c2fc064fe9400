/*
 * Builds and caches the item handler for each level and block position, and keeps an index of item
 * entities by the block they occupy. getStorage reads config flags to choose insertion,
 * extraction, both or neither. Extraction slots come from the entity index, which trackPos fills.
 * Event handlers evict cache entries and index entries when entities leave, when a level unloads
 * or when the server config reloads. Any change to the index must also evict the affected cache
 * entries, or getStorage keeps handing out handlers with stale slots.
 */
package ixlelio.mcmod.cauldronitementities.misc;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.Table;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Iterator;
import java.util.Map;

import lombok.experimental.UtilityClass;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;

import org.jetbrains.annotations.NotNullByDefault;

import ixlelio.mcmod.cauldronitementities.CIEConfigs;
import ixlelio.mcmod.cauldronitementities.CauldronItemEntities;

@UtilityClass
@EventBusSubscriber
@NotNullByDefault
public class ItemEntitiesWrapper {
    /**
     * Per level, the item entities indexed by block position. A level only has an entry after
     * trackPos has run for it.
     */
    public static final Map<Level, SetMultimap<BlockPos, ItemEntity>> ALL_DROPS = new Object2ObjectArrayMap<>();
    /**
     * Handlers keyed by level and position. The map does not check whether a handler is still
     * current, so callers that change the index must evict entries.
     */
    public static final Table<Level, BlockPos, ResourceHandler<ItemResource>> CACHE = HashBasedTable.create();
    /**
     * Config picks one of four handlers: insertion with extraction combines a dropper with entity
     * slots; insertion alone is the dropper; extraction alone combines the empty handler with
     * entity slots; neither is the empty handler. The result is cached until trackPos, the entity
     * leaving, a level unload or a config reload evicts it.
     */
    public static ResourceHandler<ItemResource> getStorage(Level world, BlockPos pos) {
        ResourceHandler<ItemResource> handler = CACHE.get(world, pos);
        if (handler == null) {
            if (CIEConfigs.SERVER.insertion.get()) {
                ItemDropper dropper = new ItemDropper(world, pos);
                if (CIEConfigs.SERVER.extraction.get()) {
                    handler = getWrapper(world, pos, dropper);
                } else {
                    handler = dropper;
                }
            } else {
                if (CIEConfigs.SERVER.extraction.get()) {
                    handler = getWrapper(world, pos, ItemEntityWrapper.getEmptyStorage());
                } else {
                    handler = ItemEntityWrapper.getEmptyStorage();
                }
            }
            CACHE.put(world, pos, handler);
        }
        return handler;
    }
    private static ResourceHandler<ItemResource> getWrapper(Level world, BlockPos pos, ResourceHandler<ItemResource> dropper) {
        // With no index for the level, the base handler is returned alone and no entity slots are
        // added.
        var drops = ALL_DROPS.get(world);
        if (drops==null) {
            return dropper;
        }
        var slots = new ObjectArrayList<ResourceHandler<ItemResource>>();
        // The base handler is slot 0, and the entity slots follow in the index's insertion order.
        slots.add(dropper);
        Iterator<ItemEntity> iter = drops.get(pos).iterator();
        while (iter.hasNext()) {
            ItemEntity drop = iter.next();
            if (drop.isAlive()) {
                slots.add(new ItemEntityWrapper(drop));
            } else {
                // Dead entities are pruned from the index through the iterator while the slots are
                // collected.
                iter.remove();
            }
        }
        return ItemEntityWrapper.combine(slots);
    }
    @SubscribeEvent
    private static void onEntityRemove(EntityLeaveLevelEvent event) {
        if (event.getEntity() instanceof ItemEntity drop) {
            var drops = ALL_DROPS.get(drop.level());
            if (drops!=null) {
                // Uses the entity's current block position as the index key. An entry filed under
                // another position stays in the index until it is pruned as dead in getWrapper.
                drops.remove(drop.blockPosition(), drop);
            }
            CACHE.remove(drop.level(), drop.blockPosition());
        }
    }
    @SubscribeEvent
    private static void onWorldUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof Level world) {
            ALL_DROPS.remove(world);
            // Only this level's row of the cache is cleared. Other levels keep their handlers.
            CACHE.row(world).clear();
        }
    }
    @SubscribeEvent
    private static void onConfigChange(ModConfigEvent.Reloading event) {
        // Only a reload of this mod's server config counts. Other mods and config types return
        // early.
        if (!event.getConfig().getModId().equals(CauldronItemEntities.ID) || event.getConfig().getType() != ModConfig.Type.SERVER) {
            return;
        }
        // Both maps are rebuilt from scratch because the flags that decide handler shape and
        // tracking may have changed.
        ALL_DROPS.clear();
        CACHE.clear();
        var server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            // Without a running server there are no levels to scan, so the index stays empty.
            return;
        }
        for (var world : server.getAllLevels()) {
            for (Entity entity : world.getAllEntities()) {
                if (entity instanceof ItemEntity drop) {
                    // Every item entity in every level is re-indexed at its current position.
                    // trackPos itself still checks the flags.
                    trackPos(world, drop.blockPosition(), drop);
                }
            }
        }
    }
    public static void trackPos(Level world, BlockPos newPos, ItemEntity drop) {
        // Indexing happens only when both tracking and extraction are enabled. Otherwise this call
        // changes nothing.
        if (CIEConfigs.SERVER.tracking.get() && CIEConfigs.SERVER.extraction.get()) {
            var drops = ALL_DROPS.get(world);
            if (drops==null) {
                drops = CIEUtils.newSetMultimap();
                ALL_DROPS.put(world, drops);
            }
            // The drop's current block position is treated as its old key. Removing it first
            // prevents an entity from being listed at two positions.
            drops.remove(drop.blockPosition(), drop);
            drops.put(newPos, drop);
            // Handlers at both the old and new positions are evicted, so the next getStorage call
            // rebuilds them with the updated slot list.
            CACHE.remove(world, drop.blockPosition());
            CACHE.remove(world, newPos);
        }
    }
}
