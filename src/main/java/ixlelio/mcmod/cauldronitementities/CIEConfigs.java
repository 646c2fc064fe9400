/*
 * Declares the mod's configuration values and builds one ModConfigSpec each for server, client and
 * startup settings when the class is first loaded. The static initializer runs each holder
 * constructor against a fresh builder, which creates the value handles and finalizes the spec
 * together. The handles can then be read wherever the matching spec has been registered and
 * loaded. The of helpers give each entry a translation key of the form
 * config.cauldronitementities.<name>, which the language generators later read back from the spec.
 */
package ixlelio.mcmod.cauldronitementities;

import com.google.common.base.Predicate;
import com.google.common.base.Suppliers;

import java.util.List;
import java.util.regex.Pattern;

import lombok.experimental.UtilityClass;

import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNullByDefault;
import org.jetbrains.annotations.Nullable;

import ixlelio.mcmod.cauldronitementities.misc.CIEUtils;

@NotNullByDefault
@UtilityClass
public class CIEConfigs {
    public static final Server SERVER;
    static final ModConfigSpec SERVER_SPEC;
    public static final Client CLIENT;
    static final ModConfigSpec CLIENT_SPEC;
    public static final Startup STARTUP;
    static final ModConfigSpec STARTUP_SPEC;
    static {
        // configure passes the builder to the constructor, then builds the spec from everything
        // the constructor defined and returns both as a pair.
        Pair<Server, ModConfigSpec> s = new ModConfigSpec.Builder().configure(Server::new);
        SERVER = s.getLeft();
        SERVER_SPEC = s.getRight();
        Pair<Client, ModConfigSpec> c = new ModConfigSpec.Builder().configure(Client::new);
        CLIENT = c.getLeft();
        CLIENT_SPEC = c.getRight();
        Pair<Startup, ModConfigSpec> start = new ModConfigSpec.Builder().configure(Startup::new);
        STARTUP = start.getLeft();
        STARTUP_SPEC = start.getRight();
    }
    public static ModConfigSpec.BooleanValue of(ModConfigSpec.Builder builder, String name, boolean dftValue) {
        return builder.translation("config.cauldronitementities." + name).define(name, dftValue);
    }
    public static <T> ModConfigSpec.ConfigValue<T> of(ModConfigSpec.Builder builder, String name, T dftValue) {
        return of(builder, name, dftValue, null);
    }
    /**
     * The translation key is set first because the builder attaches it to the entry defined next;
     * with a null validator the entry falls back to the builder's default check against the
     * default value.
     */
    public static <T> ModConfigSpec.ConfigValue<T> of(ModConfigSpec.Builder builder, String name, T dftValue, @Nullable Predicate<Object> validator) {
        builder.translation("config.cauldronitementities." + name);
        if (validator == null) {
            return builder.define(name, dftValue);
        } else {
            return builder.define(name, dftValue, validator);
        }
    }
    public static class Client {
        Client(ModConfigSpec.Builder builder) {}
    }
    public static class Startup {
        public final ModConfigSpec.BooleanValue mixin;
        public final ModConfigSpec.BooleanValue registration;
        public final ModConfigSpec.ConfigValue<String> id;
        public final ModConfigSpec.ConfigValue<List<? extends String>> classes;
        Startup(ModConfigSpec.Builder builder) {
            registration = of(builder, "registration", true);
            mixin = of(builder, "mixin", true);
            // The default is compiled here so a malformed pattern fails at class load. With word
            // boundaries it matches a path such as cauldron or caldron, but not water_cauldron,
            // because the underscore counts as a word character.
            id = of(builder, "id", Pattern.compile("\\bcau?ldron\\b").pattern(), CIEUtils::isValidRegex);
            // Any block extending a listed class qualifies even when its id misses the regex; the
            // list may be empty, and each element is checked with isValidBlockClass.
            classes = builder.translation("config.cauldronitementities.classes").defineListAllowEmpty("classes", List.of(AbstractCauldronBlock.class.getName()), Suppliers.ofInstance(""), CIEUtils::isValidBlockClass);
        }
    }
    public static class Server {
        public final ModConfigSpec.BooleanValue enabled;
        public final ModConfigSpec.BooleanValue tracking;
        public final ModConfigSpec.BooleanValue insertion;
        public final ModConfigSpec.BooleanValue extraction;
        Server(ModConfigSpec.Builder builder) {
            enabled = of(builder, "enabled", true);
            tracking = of(builder, "tracking", true);
            insertion = of(builder, "insertion", true);
            extraction = of(builder, "extraction", true);
        }
    }
}
