/*
 * Wraps one item entity as a single-slot item handler whose stack is the entity's item. It also
 * supplies the empty handler and the combining helper that the storage builder uses. When a root
 * commit leaves the entity's item empty, the entity is discarded.
 */
package ixlelio.mcmod.cauldronitementities.misc;

import com.google.common.collect.Iterables;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.CombinedResourceHandler;
import net.neoforged.neoforge.transfer.EmptyResourceHandler;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStackResourceHandler;

import org.jetbrains.annotations.NotNullByDefault;

@AllArgsConstructor
@NotNullByDefault
public final class ItemEntityWrapper extends ItemStackResourceHandler {
    public static ResourceHandler<ItemResource> getEmptyStorage() {
        return EmptyResourceHandler.instance();
    }
    public static ResourceHandler<ItemResource> combine(Iterable<? extends ResourceHandler<ItemResource>> handlers) {
        // Copies the handlers into an array in iteration order. That order becomes the combined
        // handler's slot order.
        return new CombinedResourceHandler<>(Iterables.toArray(handlers, ResourceHandler.asClass()));
    }
    @Getter
    private final ItemEntity drop;
    @Override
    public ItemStack getStack() {
        // A dead entity reads as empty, so nothing can be extracted from it.
        return this.drop().isAlive() ? this.drop().getItem() : ItemStack.EMPTY;
    }
    @Override
    public void setStack(ItemStack stack) {
        // Writes go through even when the entity is dead, unlike getStack.
        this.drop().setItem(stack);
    }
    @Override
    protected void onRootCommit(ItemStack originalState) {
        // This check runs only after the outermost commit. An extraction that is later rolled back
        // therefore never discards the entity.
        if (this.drop().getItem().isEmpty()) {
            this.drop().discard();
        }
    }
}
