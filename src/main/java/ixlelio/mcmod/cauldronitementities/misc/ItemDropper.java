/*
 * Insert-only item handler for one block position. Insertions inside a transaction are queued as
 * stacks and become item entities only when the outermost transaction commits. The journal below
 * tracks the queue by its length, so an aborted transaction drops exactly the stacks it added.
 * Extraction and the displayed contents come from the voiding defaults, so the handler always
 * appears empty.
 */
package ixlelio.mcmod.cauldronitementities.misc;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.SequencedCollection;

import lombok.AccessLevel;
import lombok.Getter;

import net.minecraft.core.Vec3i;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.resource.ResourceStack;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

import org.jetbrains.annotations.NotNullByDefault;

@NotNullByDefault
public final class ItemDropper extends AbstractItemDropper implements VoidingResourceHandler<ItemResource> {
    public static final ResourceStack<ItemResource> EMPTY = new ResourceStack<>(ItemResource.EMPTY, 0);
    @Getter(AccessLevel.PRIVATE)
    private final SequencedCollection<ResourceStack<ItemResource>> stacks = new ObjectArrayList<>();
    @Getter(AccessLevel.PRIVATE)
    private final SnapshotJournal<Integer> snapshot = new SnapshotJournal<>() {
        @Override
        protected Integer createSnapshot() {
            return stacks().size();
        }
        @Override
        protected void revertToSnapshot(Integer snapshot) {
            while (stacks().size() > snapshot) {
                stacks().removeLast();
            }
        }
        @Override
        protected void onRootCommit(Integer originalState) {
            for (ResourceStack<ItemResource> stack : stacks()) {
                spawn(stack.amount(), stack.resource().getMaxStackSize(), stack.resource()::toStack);
            }
            stacks().clear();
        }
    };
    public ItemDropper(Level world, Vec3i pos) {
        super(world, pos);
    }
    @Override
    public ItemResource emptyResource() {
        return ItemResource.EMPTY;
    }
    @Override
    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        // The snapshot must be taken before the add. Otherwise an aborted transaction would keep
        // the stack, and it would spawn at the next root commit.
        this.snapshot().updateSnapshots(transaction);
        this.stacks().add(new ResourceStack<>(resource, amount));
        // Every amount is accepted in full. For example, inserting 100 items queues one stack of
        // 100, which spawns as entities of 64 and 36 when the max stack size is 64.
        return amount;
    }
}
