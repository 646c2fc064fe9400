/*
 * Adapts one ItemStack, read and written through getStack and setStack, into a handler with a
 * single slot whose slot argument is ignored. Its limit is the held stack's max size. A non-empty
 * held stack only accepts the same item with the same components. Writes build a new stack with
 * the changed count and pass it to setStack.
 */
package ixlelio.mcmod.cauldronitementities.misc;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.NotNullByDefault;

/** 用一个{@link ItemStack}实现{@link IItemHandler}。 */
@NotNullByDefault
public interface ItemStackItemHandler extends IItemHandler {
    @Override
    default int getSlots() {
        return 1;
    }
    @Override
    default ItemStack getStackInSlot(int slot) {
        return getStack();
    }
    @Override
    default ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty() || !isItemValid(slot,stack))
            return stack;
        // The amount taken is the smaller of the offered count and the room left: holding 10 of a
        // 64-limit item, offering 60 takes 54.
        int inserted = Math.min(stack.getCount(), getSlotLimit(slot) - getStack().getCount());
        if (!simulate)
            setStack(stack.copyWithCount(getStack().getCount() + inserted));
        // The remainder is what was not taken: 6 in the example above, or an empty count when all
        // fit.
        return stack.copyWithCount(stack.getCount() - inserted);
    }
    @Override
    default ItemStack extractItem(int slot, int amount, boolean simulate) {
        // At most the held count is taken. With simulate set, the held stack is not changed.
        ItemStack copy = getStack().copyWithCount(Math.min(getStack().getCount(), amount));
        if (!simulate)
            setStack(getStack().copyWithCount(getStack().getCount() - copy.getCount()));
        return copy;
    }
    @Override
    default int getSlotLimit(int slot) {
        return getStack().getMaxStackSize();
    }
    @Override
    default boolean isItemValid(int slot, ItemStack stack) {
        return getStack().isEmpty() || ItemStack.isSameItemSameComponents(getStack(),stack);
    }
    ItemStack getStack();
    void setStack(ItemStack stack);
}
