// Stand-in of Minecraft's HolderLookup: the data run hands a Provider to its providers.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
