/*
 * Checks the client jobs: loading for the client yields a config screen factory whose screen is a
 * ConfigurationScreen bound to this mod, and the client data run writes language files for en_us
 * and zh_cn. The files must hold every config key with its tooltip, share one description between
 * the mod list and mod menu keys, and equal the copies kept under src/generated/resources. A last
 * check makes LangGen reject a config value with no translation key.
 */
package ixlelio.mcmod.cauldronitementities.datagen;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.server.Main;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class ClientJobsTest {
    @Test
    void clientRegistersTheConfigScreen() throws Exception {
        ModContainer mod = Main.load(Dist.CLIENT);
        // orElseThrow fails the test when no factory was registered.
        Screen screen = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, new Screen());
        assertSame(mod, assertInstanceOf(ConfigurationScreen.class, screen).getMod());
    }

    @Test
    void dataRunWritesTheLanguageFilesTheRepoHolds(@TempDir Path dir) throws Exception {
        ModContainer mod = Main.load(Dist.CLIENT);
        // The registries future is already complete, so providers waiting on it run at once.
        mod.getEventBus().post(new GatherDataEvent.Client(new PackOutput(dir), CompletableFuture.completedFuture(new HolderLookup.Provider() {}))).runProviders();
        for (String locale : List.of("en_us", "zh_cn")) {
            String file = "assets/cauldronitementities/lang/" + locale + ".json";
            String json = Files.readString(dir.resolve(file));
            Map<?, ?> lang = new Gson().fromJson(json, Map.class);
            // Every config entry needs both its name key and its tooltip key.
            for (String name : List.of("registration", "mixin", "id", "classes", "enabled", "tracking", "insertion", "extraction")) {
                assertTrue(lang.containsKey("config.cauldronitementities." + name + ".tooltip") && lang.containsKey("config.cauldronitementities." + name), name);
            }
            assertTrue(lang.containsKey("modmenu.nameTranslation.cauldronitementities") && lang.containsKey("cauldronitementities.configuration.title"));
            String desc = (String) lang.get("fml.menu.mods.info.description.cauldronitementities");
            assertEquals(desc, lang.get("modmenu.descriptionTranslation.cauldronitementities"));
            // § codes: the text must open bold, reset before a newline, and keep no Markdown bold
            // marks or blank lines.
            assertTrue(desc.startsWith("§l") && desc.contains("§r\n") && !desc.contains("**") && !desc.contains("\n\n"), desc);
            // Compared with the committed file, so a change to LangGen needs those files written
            // again.
            assertEquals(Files.readString(Path.of("src/generated/resources", file)), json, file + " is not what the data run writes");
        }
    }

    @Test
    void configValueWithoutTranslationKeyThrowsNamingTheTitle(@TempDir Path dir) {
        LangGen gen = new LangGen(new PackOutput(dir), "en_us") {
            @Override
            protected String getDescPath() {
                return "/README-en.md";
            }
        };
        // Defined with no translation key, so add throws and the message is just the title passed
        // in.
        ModConfigSpec.ConfigValue<?> value = new ModConfigSpec.Builder().define("untitled", true);
        assertEquals("Untitled", assertThrows(IllegalStateException.class, () -> gen.add(value, "Untitled", "tooltip")).getMessage());
    }
}
