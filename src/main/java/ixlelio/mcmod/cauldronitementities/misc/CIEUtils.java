/*
 * Static helpers for the package: a registry key lookup, checks that config text names a Block
 * subclass or compiles as a regex, and a multimap factory.
 */
package ixlelio.mcmod.cauldronitementities.misc;

import com.google.common.collect.Multimaps;
import com.google.common.collect.SetMultimap;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import lombok.experimental.UtilityClass;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

@UtilityClass
public class CIEUtils {
    /**
     * Fails with IllegalArgumentException when the holder has no registry key, instead of
     * returning null.
     */
    public static Identifier getResLocOf(Holder<?> holder) {
        ResourceKey<?> key = holder.getKey();
        if (key == null) {
            throw new IllegalArgumentException(holder.toString());
        }
        return key.identifier();
    }
    public static boolean isValidBlockClass(@Nullable Object str) {
        try {
            // A null argument becomes the text "null". Class.forName also initializes the class it
            // loads. A name that is not found yields false.
            return Block.class.isAssignableFrom(Class.forName(String.valueOf(str)));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
    public static boolean isValidRegex(@Nullable Object str) {
        try {
            // A null argument is compiled as the text "null", which is a valid pattern, so it
            // passes.
            Pattern.compile(String.valueOf(str));
            return true;
        } catch (PatternSyntaxException e) {
            return false;
        }
    }
    public static <K, V> SetMultimap<K, V> newSetMultimap() {
        // Keys go in a hash map. Each key's values go in a linked hash set, so duplicates are
        // dropped and values keep their insertion order.
        return Multimaps.newSetMultimap(new Object2ObjectOpenHashMap<>(), ObjectLinkedOpenHashSet::new);
    }
}
