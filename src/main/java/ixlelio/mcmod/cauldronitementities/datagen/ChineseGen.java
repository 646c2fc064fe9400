/*
 * Generates the zh_cn language file and takes the mod description from /README.md through the base
 * class. It names the mod, titles the config screen, and gives each startup and server config
 * entry a title and a tooltip. In the warnings, §l turns on bold and §r resets formatting.
 */
package ixlelio.mcmod.cauldronitementities.datagen;

import net.minecraft.data.PackOutput;

import ixlelio.mcmod.cauldronitementities.CIEConfigs;
import ixlelio.mcmod.cauldronitementities.CauldronItemEntities;

final class ChineseGen extends LangGen {
    ChineseGen(PackOutput output) {
        super(output, "zh_cn");
    }
    @Override
    protected String getDescPath() {
        return "/README.md";
    }
    @Override
    protected void addTranslations() {
        // The base call adds the description entries, and the base method's annotation requires
        // it.
        super.addTranslations();
        String modName = "炼药锅物品实体";
        add(CauldronItemEntities.NAME_KEY, modName);
        add("cauldronitementities.configuration.title", modName);
        add(CIEConfigs.STARTUP.registration, "注册", "注册Capability。\n§l如果禁用，模组将失效。§r");
        add(CIEConfigs.STARTUP.mixin, "Mixin", "应用Mixin。\n§l除非你知道自己在做什么，否则不要关闭此项！§r");
        add(CIEConfigs.STARTUP.id, "方块ID正则", "ID符合此正则表达式的方块会具有此模组的功能。\n内部调用find()而不是matches()，所以任意子字符串匹配此正则即可。");
        add(CIEConfigs.STARTUP.classes, "方块类", "类本身是或继承自这些类之一的方块会具有此模组的功能。\n类需要继承自net.minecraft.world.level.block.Block。\n类名需要是完全限定类名。");
        add(CIEConfigs.SERVER.enabled, "启用", "使Capability返回值。\n§l如果禁用，模组将失效。§r");
        add(CIEConfigs.SERVER.tracking, "追踪", "追踪物品实体的位置。\n§l除非你知道自己在做什么，否则不要关闭此项！§r");
        add(CIEConfigs.SERVER.insertion, "添入", "允许漏斗和投掷器等向炼药锅输出物品，这些物品将以物品形式出现在炼药锅中间。");
        add(CIEConfigs.SERVER.extraction, "抽取", "允许漏斗等从炼药锅输入物品，物品源于炼药锅内的物品实体。");
    }
}
