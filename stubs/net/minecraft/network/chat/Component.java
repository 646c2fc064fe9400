// Stand-in of Minecraft's Component: a text that renders its fallback, as no language is loaded.
package net.minecraft.network.chat;

import org.jetbrains.annotations.Nullable;

public interface Component {
    String getString();
    static MutableComponent translatableWithFallback(String key, @Nullable String fallback, Object... args) {
        return new MutableComponent(key, fallback, args);
    }
}
