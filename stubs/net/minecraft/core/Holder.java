// Stand-in of Minecraft's Holder: a registered value with its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

public record Holder<T>(@Nullable ResourceKey<T> getKey, T value) {
}
