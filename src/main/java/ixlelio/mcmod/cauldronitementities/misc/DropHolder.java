/*
 * Lets an implementor that exposes a level and an entity id read and write the stack of the item
 * entity with that id. If the id resolves to no entity, to a non-item entity or to a dead one,
 * reads give the empty stack and writes do nothing.
 */
package ixlelio.mcmod.cauldronitementities.misc;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public interface DropHolder {
    Level world();
    int id();
    default @Nullable ItemEntity getEntity() {
        return this.world().getEntity(this.id()) instanceof ItemEntity drop && drop.isAlive() ? drop : null;
    }
    default ItemStack getStack() {
        ItemEntity drop = this.getEntity();
        return drop != null ? drop.getItem() : ItemStack.EMPTY;
    }
    default void setStack(ItemStack stack) {
        ItemEntity drop = this.getEntity();
        if (drop != null) {
            drop.setItem(stack);
        }
    }
}
