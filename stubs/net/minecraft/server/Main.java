// Example start: it plays NeoForge's loader and the game for this mod, and no more.
//   server [<item> <count>]...  a server with one cauldron: a hopper above inserts each stack, the server
//                               config is reloaded, then a hopper below pulls one item at a time
//   client                      a client: opens the mod's config screen from its container
//   data <folder>               the client data run: writes the language files into the folder
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.transfer.EmptyResourceHandler;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import ixlelio.mcmod.cauldronitementities.CauldronItemEntities;

public final class Main {
    public static final BlockPos CAULDRON = new BlockPos(0, 64, 0);
    /**
     * Unlike Minecraft's Main, which parses options and starts a dedicated server, this picks a
     * mode from the first argument, taking server when there is none or it holds a colon, as an
     * item id would.
     */
    public static void main(String[] args) throws Exception {
        List<String> rest = new ArrayList<>(List.of(args));
        String mode = rest.isEmpty() || rest.getFirst().contains(":") ? "server" : rest.removeFirst();
        ModContainer mod = load(mode.equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        switch (mode) {
            case "client" -> {
                mod.getEventBus().post(new FMLClientSetupEvent());
                var screen = (ConfigurationScreen) mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null);
                System.out.println("配置界面：" + screen.getMod().getModId() + " " + screen.getMod().getConfigs().stream().map(ModConfig::getType).toList());
            }
            case "data" -> {
                var event = new GatherDataEvent.Client(new PackOutput(Path.of(rest.getFirst())), CompletableFuture.completedFuture(new HolderLookup.Provider() {}));
                mod.getEventBus().post(event).runProviders();
            }
            default -> server(mod, rest);
        }
    }
    /** Loads the mod, fills the block registry with vanilla's blocks and registers the capabilities. */
    public static ModContainer load(Dist dist) throws Exception {
        ModContainer mod = ModLoader.load(CauldronItemEntities.class, dist);
        block("cauldron", new Block());
        block("water_cauldron", new AbstractCauldronBlock() {});
        block("lava_cauldron", new AbstractCauldronBlock() {});
        block("stone", new Block());
        RegisterCapabilitiesEvent event = new RegisterCapabilitiesEvent();
        // NeoForge gives the hopper its item capability before the mods.
        event.registerBlock(Capabilities.Item.BLOCK, (level, pos, state, tile, side) -> EmptyResourceHandler.instance(), block("hopper", new Block()));
        mod.getEventBus().post(event);
        return mod;
    }
    private static Block block(String path, Block block) {
        return BuiltInRegistries.BLOCK.register(Identifier.parse(path), block);
    }
    /** Starts a server with one level that holds a cauldron at CAULDRON. */
    public static ServerLevel startServer() {
        ServerLevel level = new ServerLevel();
        level.setBlockAndUpdate(CAULDRON, BuiltInRegistries.BLOCK.getValue(Identifier.parse("cauldron")).defaultBlockState());
        new MinecraftServer(level);
        return level;
    }
    private static void server(ModContainer mod, List<String> stacks) {
        ServerLevel level = startServer();
        for (int i = 0; i + 1 < stacks.size(); i += 2) {
            ItemResource item = new ItemResource(new Item(Identifier.parse(stacks.get(i)).toString(), 64));
            int left = Integer.parseInt(stacks.get(i + 1));
            ResourceHandler<ItemResource> cauldron = level.getCapability(Capabilities.Item.BLOCK, CAULDRON, Direction.UP);
            try (Transaction tx = Transaction.open(null)) {
                for (int slot = 0; cauldron != null && slot < cauldron.size() && left > 0; slot++) {
                    left -= cauldron.insert(slot, item, left, tx);
                }
                tx.commit();
            }
            System.out.println("漏斗放入 " + stacks.get(i + 1) + " " + item.item() + "，未放入 " + left);
        }
        printCauldron(level);
        ModConfig serverConfig = mod.getConfigs().stream().filter(c -> c.getType() == ModConfig.Type.SERVER).findFirst().orElseThrow();
        mod.getEventBus().post(new ModConfigEvent.Reloading(serverConfig));
        Map<String, Integer> taken = new TreeMap<>();
        while (true) {
            ResourceHandler<ItemResource> cauldron = level.getCapability(Capabilities.Item.BLOCK, CAULDRON, Direction.DOWN);
            ItemResource pulled = null;
            try (Transaction tx = Transaction.open(null)) {
                for (int slot = 0; cauldron != null && slot < cauldron.size() && pulled == null; slot++) {
                    ItemResource item = cauldron.getResource(slot);
                    pulled = !item.isEmpty() && cauldron.extract(slot, item, 1, tx) == 1 ? item : null;
                }
                tx.commit();
            }
            if (pulled == null) {
                break;
            }
            taken.merge(pulled.item().toString(), 1, Integer::sum);
        }
        System.out.println("漏斗取出：" + taken);
        printCauldron(level);
    }
    private static void printCauldron(ServerLevel level) {
        System.out.println("炼药锅中的物品实体：");
        level.getAllEntities().forEach(e -> {
            if (e.blockPosition().equals(CAULDRON)) {
                System.out.println("  " + e);
            }
        });
    }
}
