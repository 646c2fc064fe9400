/*
 * Generates the en_us language file with the same keys as the Chinese generator, reading the
 * description from /README-en.md. Each config entry gets a title under its spec translation key
 * and a tooltip under that key plus .tooltip.
 */
package ixlelio.mcmod.cauldronitementities.datagen;

import net.minecraft.data.PackOutput;

import ixlelio.mcmod.cauldronitementities.CIEConfigs;
import ixlelio.mcmod.cauldronitementities.CauldronItemEntities;

final class EnglishGen extends LangGen {
    EnglishGen(PackOutput output) {
        super(output, "en_us");
    }
    @Override
    protected String getDescPath() {
        return "/README-en.md";
    }
    @Override
    protected void addTranslations() {
        super.addTranslations();
        String modName = "Cauldron Item Entities";
        // NAME_KEY is the key that name() uses, with the same English text as its fallback.
        add(CauldronItemEntities.NAME_KEY, modName);
        // This is the key that ConfigurationScreen looks up for its title, built from the mod id.
        add("cauldronitementities.configuration.title", modName);
        add(CIEConfigs.STARTUP.registration, "Registration", "Register Capability.\nIf disabled, the mod won't act at all!");
        add(CIEConfigs.STARTUP.mixin, "Mixin", "Apply the mixin.\n§lDo not turn this off unless you know what you are doing!§r");
        // This tooltip describes the find() behaviour of the predicate built in registerCap, so
        // keep the two in step if the matching changes.
        add(CIEConfigs.STARTUP.id, "Block Id Regex", "Blocks whose identifiers match this regular expression will have this mod's functionality.\nInternally, it calls find() rather than matches(), so any substring matching this regular expression is sufficient.");
        add(CIEConfigs.STARTUP.classes, "Block Classes", "Blocks whose class is or inherits from one of these classes will have this mod's functionality.\nThe class must inherit from net.minecraft.world.level.block.Block.\nThe class name must be a fully qualified class name.");
        add(CIEConfigs.SERVER.enabled, "Enabled", "Enable the function of the mod");
        add(CIEConfigs.SERVER.tracking, "Tracking", "Track the position of item entities.\n§lDo not turn this off unless you know what you are doing!§r");
        add(CIEConfigs.SERVER.insertion, "Insertion", "Allow hoppers, droppers, etc to output items to the cauldron, where the items will appear as item entities in the center of the cauldron.");
        add(CIEConfigs.SERVER.extraction, "Extraction", "Allow hoppers and the like to input items from the cauldron, with the items originating from the item entities inside the cauldron.");
    }
}
