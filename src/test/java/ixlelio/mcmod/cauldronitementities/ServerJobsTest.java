/*
 * Runs the server side against the stub game: before each test every switch is set on, the class
 * list is pointed at AbstractCauldronBlock, the mod is loaded and a level with one cauldron is
 * started. Each test then turns a switch off or drives the cauldron capability with transactions.
 * A root-logger appender collects log lines so registration messages can be asserted. Entities are
 * tracked by calling ItemEntitiesWrapper.trackPos directly, and posting a server config reload is
 * what rebuilds tracking for a level.
 */
package ixlelio.mcmod.cauldronitementities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

import ixlelio.mcmod.cauldronitementities.misc.ItemEntities;
import ixlelio.mcmod.cauldronitementities.misc.ItemEntitiesWrapper;

/** The server jobs, through the mod as the loader joins it and the capability as a hopper looks it up. */
class ServerJobsTest {
    /**
     * Static and shared by all tests; load clears it before loading, so a test sees only lines
     * from its own setup and calls.
     */
    private static final List<String> LOG = new ArrayList<>();
    /**
     * Stack limit 64, which is why 100 inserted diamonds come back as entities of 64 and 36.
     */
    private static final ItemResource DIAMOND = new ItemResource(new Item("minecraft:diamond", 64));
    private ModContainer mod;
    private ServerLevel level;

    @BeforeAll
    static void captureLog() {
        // Added to the root logger, so messages of loggers that pass events up to the root end in
        // LOG.
        var appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                // An exception's message is appended with no separator, so a search for a class
                // name also matches the exception text.
                LOG.add(event.getMessage().getFormattedMessage() + (event.getThrown() == null ? "" : event.getThrown().getMessage()));
            }
        };
        appender.start();
        LoggerContext.getContext(false).getConfiguration().getRootLogger().addAppender(appender, null, null);
        // Existing loggers only pick up the new appender after updateLoggers.
        LoggerContext.getContext(false).updateLoggers();
    }

    @BeforeEach
    void load() throws Exception {
        // Config values are static, so a switch a test turned off must be set on again here before
        // the next load.
        for (var value : List.of(CIEConfigs.STARTUP.registration, CIEConfigs.SERVER.enabled, CIEConfigs.SERVER.tracking, CIEConfigs.SERVER.insertion, CIEConfigs.SERVER.extraction)) {
            value.set(true);
        }
        CIEConfigs.STARTUP.classes.set(List.of(AbstractCauldronBlock.class.getName()));
        LOG.clear();
        // Each test loads again, so capability registration reads the config values just set.
        mod = Main.load(Dist.DEDICATED_SERVER);
        level = Main.startServer();
    }

    private static boolean registered(String path) {
        return new RegisterCapabilitiesEvent().isBlockRegistered(Capabilities.Item.BLOCK, BuiltInRegistries.BLOCK.getValue(Identifier.parse(path)));
    }

    private ResourceHandler<ItemResource> cauldron() {
        // Asked from above, the side an inserting hopper uses; null when the capability is off, as
        // disabledCapabilityAnswersNull shows.
        return level.getCapability(Capabilities.Item.BLOCK, Main.CAULDRON, Direction.UP);
    }

    /** Inserts as a hopper does, slot after slot, and commits or aborts. */
    private void insert(int amount, boolean commit) {
        ResourceHandler<ItemResource> cauldron = cauldron();
        try (Transaction tx = Transaction.open(null)) {
            for (int slot = 0; slot < cauldron.size(); slot++) {
                // Each slot takes what it can and the remainder carries to the next slot.
                amount -= cauldron.insert(slot, DIAMOND, amount, tx);
            }
            // A transaction closed without commit is aborted, so an uncommitted insert leaves
            // nothing behind.
            if (commit) {
                tx.commit();
            }
        }
    }

    private List<ItemEntity> drops() {
        List<ItemEntity> drops = new ArrayList<>();
        // The cast holds because these tests spawn only item entities.
        level.getAllEntities().forEach(e -> drops.add((ItemEntity) e));
        return drops;
    }

    /** An item entity in the cauldron, tracked as the mixin tracks it. */
    private ItemEntity drop(int count) {
        // y 64.2 lies inside the block at (0, 64, 0), the cauldron.
        ItemEntity drop = new ItemEntity(level, 0.5, 64.2, 0.5, DIAMOND.toStack(count), 0, 0, 0);
        level.addFreshEntity(drop);
        ItemEntitiesWrapper.trackPos(level, Main.CAULDRON, drop);
        return drop;
    }

    private void reloadServerConfig() {
        // Fails the test if the mod has no server config.
        ModConfig server = mod.getConfigs().stream().filter(c -> c.getType() == ModConfig.Type.SERVER).findFirst().orElseThrow();
        mod.getEventBus().post(new ModConfigEvent.Reloading(server));
    }

    @Test
    void registrationMatchesIdAndClassAndSkipsRegisteredBlocks() {
        // cauldron is a plain Block and water_cauldron an AbstractCauldronBlock, so one matches by
        // id and the other by class; stone matches neither.
        assertTrue(registered("cauldron"));
        assertTrue(registered("water_cauldron"));
        assertFalse(registered("stone"));
        // The hopper got its capability in Main.load before the mod's event handler ran, and the
        // expected line lists it as skipped.
        assertTrue(LOG.contains("下列方块已被注册，跳过：[minecraft:hopper]"), LOG::toString);
    }

    @Test
    void registrationOffRegistersNothing() throws Exception {
        CIEConfigs.STARTUP.registration.set(false);
        Main.load(Dist.DEDICATED_SERVER);
        assertFalse(registered("cauldron"));
    }

    @Test
    void unknownClassIsLoggedAndTheRestRegisters() throws Exception {
        CIEConfigs.STARTUP.classes.set(List.of("no.such.Block", AbstractCauldronBlock.class.getName()));
        Main.load(Dist.DEDICATED_SERVER);
        // Matches the message or the appended exception text.
        assertTrue(LOG.stream().anyMatch(line -> line.contains("no.such.Block")), LOG::toString);
        assertTrue(registered("water_cauldron"));
    }

    @Test
    void insertionSpawnsEntitiesAtTheCentreOnCommit() {
        // Aborted first: 100 offered but no entity spawns.
        insert(100, false);
        assertEquals(List.of(), drops());
        insert(100, true);
        // Committed: 100 becomes 64 plus 36, one entity per stack.
        assertEquals(List.of(64, 36), drops().stream().map(d -> d.getItem().getCount()).toList());
        for (ItemEntity drop : drops()) {
            // Both spawn at the block centre: x and z 0.5, y 64.5, half a block above the
            // cauldron's y of 64.
            assertEquals(List.of(0.5, 64.5, 0.5), List.of(drop.getX(), drop.getY(), drop.getZ()));
        }
    }

    @Test
    @SuppressWarnings("deprecation")
    void olderItemEntitiesSpawnsEachRootCommitOnce() {
        // Built directly rather than through the capability; the deprecated type must still spawn
        // once per root commit.
        ItemEntities handler = new ItemEntities(level, Main.CAULDRON);
        for (int count : List.of(1, 2)) {
            try (Transaction tx = Transaction.open(null)) {
                handler.insert(0, DIAMOND, count, tx);
                tx.commit();
            }
        }
        // Two root commits give two entities, 1 then 2, with no merging between them.
        assertEquals(List.of(1, 2), drops().stream().map(d -> d.getItem().getCount()).toList());
    }

    @Test
    void insertionOffSpawnsNothing() {
        CIEConfigs.SERVER.insertion.set(false);
        insert(100, true);
        assertEquals(List.of(), drops());
    }

    @Test
    void extractionTakesFromTrackedEntities() {
        ItemEntity drop = drop(10);
        ResourceHandler<ItemResource> cauldron = cauldron();
        // With one tracked entity there are two slots and slot 1 holds its diamonds; with
        // extraction off only one slot is left.
        assertEquals(2, cauldron.size());
        assertEquals(DIAMOND, cauldron.getResource(1));
        try (Transaction tx = Transaction.open(null)) {
            assertEquals(3, cauldron.extract(1, DIAMOND, 3, tx));
            tx.commit();
        }
        // The committed extract of 3 leaves 10 - 3 = 7.
        assertEquals(7, drop.getItem().getCount());
        try (Transaction tx = Transaction.open(null)) {
            // Not committed, so the 7 taken are given back when the transaction closes.
            assertEquals(7, cauldron.extract(1, DIAMOND, 10, tx));
        }
        assertEquals(7, drop.getItem().getCount());
        try (Transaction tx = Transaction.open(null)) {
            assertEquals(7, cauldron.extract(1, DIAMOND, 10, tx));
            // Extracting all 7 keeps the entity alive until commit; only then is it removed from
            // the level.
            assertTrue(drop.isAlive());
            tx.commit();
        }
        assertFalse(drop.isAlive());
        assertEquals(List.of(), drops());
    }

    @Test
    void extractionOffHasNoEntitySlots() {
        CIEConfigs.SERVER.extraction.set(false);
        drop(10);
        assertEquals(1, cauldron().size());
    }

    @Test
    void trackingFollowsLeavingUnloadAndReload() {
        ItemEntity gone = drop(1);
        ItemEntity kept = drop(2);
        // discard posts the leave event, which drops gone from the tracked set.
        gone.discard();
        assertEquals(List.of(kept), List.copyOf(ItemEntitiesWrapper.ALL_DROPS.get(level).get(Main.CAULDRON)));
        // Queried once so the capability cache holds a row for this level before the unload.
        cauldron();
        NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        assertNull(ItemEntitiesWrapper.ALL_DROPS.get(level));
        // Unload removes both the level's tracked drops and its cached capabilities.
        assertFalse(ItemEntitiesWrapper.CACHE.containsRow(level));
        // The reload tracks the surviving entity again under the cauldron position.
        reloadServerConfig();
        assertEquals(List.of(kept), List.copyOf(ItemEntitiesWrapper.ALL_DROPS.get(level).get(Main.CAULDRON)));
    }

    @Test
    void trackingOffTracksNothing() {
        CIEConfigs.SERVER.tracking.set(false);
        drop(1);
        // Even a reload builds no tracking while tracking is off.
        reloadServerConfig();
        assertNull(ItemEntitiesWrapper.ALL_DROPS.get(level));
    }

    @Test
    void disabledCapabilityAnswersNull() {
        CIEConfigs.SERVER.enabled.set(false);
        assertNull(cauldron());
    }
}
