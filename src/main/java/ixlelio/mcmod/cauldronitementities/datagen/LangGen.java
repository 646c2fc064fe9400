/*
 * Shared base for the language providers. Subclasses supply a locale and a README resource path,
 * and addTranslations turns that README into a formatted mod description. Config entries are keyed
 * by the translation key the spec already holds, so titles stay aligned with CIEConfigs.
 */
package ixlelio.mcmod.cauldronitementities.datagen;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.data.LanguageProvider;

import org.jetbrains.annotations.MustBeInvokedByOverriders;

import ixlelio.mcmod.cauldronitementities.CauldronItemEntities;

import static ixlelio.mcmod.cauldronitementities.CauldronItemEntities.LOGGER;

abstract class LangGen extends LanguageProvider {
    public LangGen(PackOutput output, String locale) {
        super(output, CauldronItemEntities.ID, locale);
    }
    protected abstract String getDescPath();

    protected void add(ModConfigSpec.ConfigValue<?> configValue,String title,String tooltip) {
    	// The key is the one the config builder set. An entry defined without one fails here, and
    	// the exception carries the title so the entry can be found.
    	String key = configValue.getSpec().getTranslationKey();
    	if (key == null) throw new IllegalStateException(title);
        add(key, title);
        add(key + ".tooltip", tooltip);
    }
    protected void addJade(Identifier id, String translation) {
        add("config.jade.plugin_" + id.toLanguageKey(), translation);
    }
    @MustBeInvokedByOverriders
    protected void addTranslations() {
        URL url = getClass().getResource(getDescPath());
        if (url != null) {
            try {
                // The README is resolved as a classpath resource and read as a file; any failure
                // stops generation as a RuntimeException.
                Path path = Path.of(url.toURI());
                // bold must be converted before italic, otherwise "**x**" is eaten by the italic pattern
                String desc = Files.readString(path).replaceFirst("[\\s\\S]*?# ", "# ").replace(System.lineSeparator(), "\n").replace("\n\n", "\n").replaceAll("^#+ (.+?)\n", "§l$1§r\n").replaceAll("\\*\\*(.+?)\\*\\*", "§l$1§r").replaceAll("\\*(.+?)\\*", "§o$1§r").replaceAll("~~(.+?)~~", "§m$1§r").replaceAll("`(.+?)`", "§o$1§r");
                // For example, "Intro\n# Title\n\nSome **bold** text" loses everything before the
                // first "# ", the blank line collapses, the heading becomes §lTitle§r and the bold
                // span becomes §lbold§r. The same text is stored under two description keys.
                add("modmenu.descriptionTranslation." + CauldronItemEntities.ID, desc);
                add("fml.menu.mods.info.description." + CauldronItemEntities.ID, desc);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            LOGGER.warn("没有找到{}！", getDescPath());
        }
    }
}
