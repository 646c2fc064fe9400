// Stand-in of NeoForge's ModConfig: a spec registered by a mod for one side.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type getType, ModConfigSpec getSpec, String getModId) {
    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP
    }
}
