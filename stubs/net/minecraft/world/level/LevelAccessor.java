// Stand-in of Minecraft's LevelAccessor.
package net.minecraft.world.level;

public interface LevelAccessor {
}
