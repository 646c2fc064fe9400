/*
 * Turns item amounts into item entities at the center of one block in one level. Subclasses call
 * spawn, which splits the amount into entities that each hold at most the per-stack limit.
 */
package ixlelio.mcmod.cauldronitementities.misc;

import java.util.function.IntFunction;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.minecraft.core.Vec3i;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNullByDefault;

@AllArgsConstructor
@NotNullByDefault
public abstract class AbstractItemDropper {
    @Getter
    private final Level world;
    @Getter
    private final Vec3i pos;
    @Override
    public final String toString() {
        return "%s(%s, %s)".formatted(getClass().getSimpleName(), world(), pos());
    }
    protected final void spawn(int amount, int maxCount, IntFunction<ItemStack> factory) {
        // Example: an amount of 130 with a maxCount of 64 gives stacks of 64, 64 and 2. An amount
        // of zero or less spawns nothing.
        for (int rest = amount; rest > 0; rest -= maxCount) {
            // Each entity is placed at the block's center with zero velocity, and the factory
            // builds a stack of the requested size.
            world().addFreshEntity(new ItemEntity(world(), pos().getX() + 0.5, pos().getY() + 0.5, pos().getZ() + 0.5, factory.apply(Math.min(rest, maxCount)), 0, 0, 0));
        }
    }
}
