/*
 * Merges several item handlers into one flat range of slots. The constructor records the combined
 * index where each handler's slots begin, and the total. Each slot method first finds the owning
 * handler with getHandlerIndex, then turns the combined index into that handler's own slot by
 * subtracting its start, and forwards the call. Slot counts are read only once, in the
 * constructor, so later changes in a handler's size are not seen here.
 */
package ixlelio.mcmod.cauldronitementities.misc;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.NotNullByDefault;

/**
 * 把{@link IItemHandler}组合成一个。
 */
@NotNullByDefault
public class CombinedItemHandler implements IItemHandler {
    /**
     * Starts are running sums of slot counts: handlers with 3, 0 and 2 slots give baseIndex [0, 3,
     * 3] and size 5.
     */
    public CombinedItemHandler(Iterable<? extends IItemHandler> c) {
        handlers = new ObjectArrayList<>(c.iterator());
        baseIndex = new IntArrayList();
        int index = 0;
        for (IItemHandler handler : handlers) {
            baseIndex.add(index);
            index += handler.getSlots();
        }
        size = index;
    }
    private final List<IItemHandler> handlers;
    private final IntList baseIndex;
    private final int size;
    @Override
    public int getSlots() {
        return size;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        int handlerIndex = getHandlerIndex(index);
        return getHandlerFromIndex(handlerIndex).getStackInSlot(getSlotFromIndex(index, handlerIndex));
    }

    @Override
    public ItemStack insertItem(int index, ItemStack stack, boolean simulate) {
        int handlerIndex = getHandlerIndex(index);
        return getHandlerFromIndex(handlerIndex).insertItem(getSlotFromIndex(index, handlerIndex), stack, simulate);
    }

    @Override
    public ItemStack extractItem(int index, int amount, boolean simulate) {
        int handlerIndex = getHandlerIndex(index);
        return getHandlerFromIndex(handlerIndex).extractItem(getSlotFromIndex(index, handlerIndex), amount, simulate);
    }

    @Override
    public int getSlotLimit(int index) {
        int handlerIndex = getHandlerIndex(index);
        return getHandlerFromIndex(handlerIndex).getSlotLimit(getSlotFromIndex(index, handlerIndex));
    }

    @Override
    public boolean isItemValid(int index, ItemStack stack) {
        int handlerIndex = getHandlerIndex(index);
        // An empty stack counts as valid without asking the handler, but the index is still
        // checked first, so a bad index throws.
        return stack.isEmpty() || getHandlerFromIndex(handlerIndex).isItemValid(getSlotFromIndex(index, handlerIndex), stack);
    }

    /**
     * Returns the first handler whose next start is above index, so handlers with no slots are
     * passed over: with starts [0, 3, 3], index 3 fails both tests and falls through to handler 2,
     * local slot 0.
     */
    protected int getHandlerIndex(int index) {
        if (index >= 0 && index < getSlots()) {
            for (int i = 0; i < baseIndex.size() - 1; i++) {
                if (index < baseIndex.getInt(i + 1))
                    return i;
            }
            return baseIndex.size() - 1;
        }
        // With no handlers, size is 0 and every index ends here.
        throw new IndexOutOfBoundsException("Index " + index + " is out-of-bounds for combined handler with size " + getSlots());
    }

    protected IItemHandler getHandlerFromIndex(int handlerIndex) {
        return this.handlers.get(handlerIndex);
    }

    protected int getSlotFromIndex(int index, int handlerIndex) {
        return index - this.baseIndex.getInt(handlerIndex);
    }
}
