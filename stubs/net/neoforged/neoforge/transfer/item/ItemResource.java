// Stand-in of NeoForge's ItemResource: an item without a count; equal for the same item.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.resource.Resource;

/**
 * Equal here for the same item alone; NeoForge's ItemResource also compares data components.
 */
public record ItemResource(Item item) implements Resource {
    public static final ItemResource EMPTY = new ItemResource(ItemStack.EMPTY.getItem());
    public static ItemResource of(ItemStack stack) {
        return stack.isEmpty() ? EMPTY : new ItemResource(stack.getItem());
    }
    public ItemStack toStack(int count) {
        return new ItemStack(item, count);
    }
    public int getMaxStackSize() {
        return item.maxStackSize();
    }
    @Override
    public boolean isEmpty() {
        return equals(EMPTY);
    }
}
