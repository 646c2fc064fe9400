// Stand-in of NeoForge's ItemStackResourceHandler: one slot over a stack, journalled so an abort restores it.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public abstract class ItemStackResourceHandler extends SnapshotJournal<ItemStack> implements ResourceHandler<ItemResource> {
    protected abstract ItemStack getStack();
    protected abstract void setStack(ItemStack stack);
    @Override
    public int size() {
        return 1;
    }
    @Override
    public ItemResource getResource(int index) {
        return ItemResource.of(getStack());
    }
    @Override
    public long getAmountAsLong(int index) {
        return getStack().getCount();
    }
    @Override
    public long getCapacityAsLong(int index, ItemResource resource) {
        return resource.getMaxStackSize();
    }
    @Override
    public boolean isValid(int index, ItemResource resource) {
        return true;
    }
    @Override
    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        ItemStack stack = getStack();
        if (!stack.isEmpty() && !ItemResource.of(stack).equals(resource)) {
            return 0;
        }
        int inserted = Math.min(amount, resource.getMaxStackSize() - stack.getCount());
        if (inserted <= 0) {
            return 0;
        }
        updateSnapshots(transaction);
        setStack(resource.toStack(stack.getCount() + inserted));
        return inserted;
    }
    @Override
    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        ItemStack stack = getStack();
        if (stack.isEmpty() || !ItemResource.of(stack).equals(resource)) {
            return 0;
        }
        int extracted = Math.min(amount, stack.getCount());
        updateSnapshots(transaction);
        setStack(stack.copyWithCount(stack.getCount() - extracted));
        return extracted;
    }
    @Override
    protected ItemStack createSnapshot() {
        return getStack();
    }
    @Override
    protected void revertToSnapshot(ItemStack snapshot) {
        setStack(snapshot);
    }
}
