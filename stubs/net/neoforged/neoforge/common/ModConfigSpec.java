// Stand-in of NeoForge's ModConfigSpec: values with defaults and translation keys; no config file is read.
package net.neoforged.neoforge.common;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;

public final class ModConfigSpec {
    public static class Builder {
        private @Nullable String translationKey;
        /** Sets the translation key of the next value defined. */
        public Builder translation(String key) {
            translationKey = key;
            return this;
        }
        /**
         * The path is ignored here; NeoForge keys the value in the config by it.
         */
        public BooleanValue define(String path, boolean defaultValue) {
            return keyed(new BooleanValue(defaultValue));
        }
        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return keyed(new ConfigValue<>(defaultValue));
        }
        /** The stand-in loads no file, so the validator has nothing to check. */
        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return define(path, defaultValue);
        }
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Supplier<T> newElement, Predicate<Object> elementValidator) {
            return define(path, defaultValue);
        }
        /**
         * The spec returned holds none of the defined values.
         */
        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), new ModConfigSpec());
        }
        private <V extends ConfigValue<?>> V keyed(V value) {
            value.spec = new ValueSpec(translationKey);
            translationKey = null;
            return value;
        }
    }
    public record ValueSpec(@Nullable String getTranslationKey) {
    }
    public static class ConfigValue<T> {
        private T value;
        ValueSpec spec = new ValueSpec(null);
        ConfigValue(T defaultValue) {
            value = defaultValue;
        }
        /**
         * Returns the default or last set value; NeoForge's get throws before its config is
         * loaded.
         */
        public T get() {
            return value;
        }
        public void set(T value) {
            this.value = value;
        }
        public ValueSpec getSpec() {
            return spec;
        }
    }
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }
        public boolean isFalse() {
            return !get();
        }
    }
}
