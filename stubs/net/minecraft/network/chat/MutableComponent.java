// Stand-in of Minecraft's MutableComponent: a translatable text with a fallback and arguments.
package net.minecraft.network.chat;

import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

public class MutableComponent implements Component {
    private final String key;
    private final @Nullable String fallback;
    private final Object[] args;
    MutableComponent(String key, @Nullable String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }
    @Override
    public String getString() {
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // Uses String.format; Minecraft accepts only %s, %n$s and %% here.
        return (fallback == null ? key : fallback).formatted(shown);
    }
}
