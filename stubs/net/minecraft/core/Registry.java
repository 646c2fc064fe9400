// Stand-in of Minecraft's Registry: values by identifier, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
    private final Map<Identifier, Holder<T>> holders = new LinkedHashMap<>();
    /** A value registered again under the same id replaces the old one. */
    public T register(Identifier id, T value) {
        holders.put(id, new Holder<>(new ResourceKey<>(id), value));
        return value;
    }
    public T getValue(Identifier id) {
        return holders.get(id).value();
    }
    public Iterable<Holder<T>> asHolderIdMap() {
        return holders.values();
    }
    public Identifier getKey(T value) {
        return holders.values().stream().filter(h -> h.value() == value).findFirst().orElseThrow().getKey().identifier();
    }
}
