/*
 * Item handler over a list of item-entity slots plus one trailing insertion slot. Insertions queue
 * stacks that spawn as item entities on the root commit, in the same way the journal below undoes
 * them on abort. Reads and extraction go to the entity slots by index. The index one past the last
 * entity slot reads as empty and extracts nothing.
 */
package ixlelio.mcmod.cauldronitementities.misc;

import it.unimi.dsi.fastutil.ints.Int2IntMap;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.SequencedCollection;

import lombok.AccessLevel;
import lombok.Getter;

import net.minecraft.core.Vec3i;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStackResourceHandler;
import net.neoforged.neoforge.transfer.resource.ResourceStack;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

import org.jetbrains.annotations.NotNullByDefault;

@Deprecated
@NotNullByDefault
public final class ItemEntities extends AbstractItemDropper implements ResourceHandler<ItemResource> {
    /**
     * Returned for any index at or past the entity slots, which includes the trailing insertion
     * slot.
     */
    public static final ResourceStack<ItemResource> EMPTY = new ResourceStack<>(ItemResource.EMPTY, 0);
    @Getter(AccessLevel.PRIVATE)
    private final List<ItemEntityHandler> slots = new ObjectArrayList<>();
    @Getter(AccessLevel.PRIVATE)
    private final Int2IntMap idIndexMap = new Int2IntOpenHashMap();
    @Getter(AccessLevel.PRIVATE)
    private final SequencedCollection<ResourceStack<ItemResource>> dropping = new ObjectArrayList<>();
    @Getter(AccessLevel.PRIVATE)
    private final SnapshotJournal<Integer> insertion = new SnapshotJournal<>() {
        @Override
        protected Integer createSnapshot() {
            return dropping().size();
        }
        @Override
        protected void revertToSnapshot(Integer snapshot) {
            while (dropping().size() > snapshot) {
                dropping().removeLast();
            }
        }
        @Override
        protected void onRootCommit(Integer originalState) {
            for (ResourceStack<ItemResource> stack : dropping()) {
                spawn(stack.amount(), stack.resource().getMaxStackSize(), stack.resource()::toStack);
            }
            dropping().clear();
        }
    };
    public ItemEntities(Level world, Vec3i pos) {
        super(world, pos);
    }
    @Override
    public int size() {
        // The extra slot is the insertion slot, which has no entity behind it.
        return this.slots().size() + 1;
    }
    @Override
    public ItemResource getResource(int index) {
        return this.getStackAt(index).resource();
    }
    @Override
    public long getAmountAsLong(int index) {
        return this.getStackAt(index).amount();
    }
    @Override
    public long getCapacityAsLong(int index, ItemResource resource) {
        // Capacity is unbounded and every resource is valid for every slot, so insertion never
        // limits the amount offered.
        return Long.MAX_VALUE;
    }
    @Override
    public boolean isValid(int index, ItemResource resource) {
        return true;
    }
    @Override
    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        // The snapshot is taken before the add, so rolling back the transaction removes this
        // stack. The index is ignored: every insert goes to the queue and reports the full amount
        // accepted.
        this.insertion().updateSnapshots(transaction);
        this.dropping().add(new ResourceStack<>(resource, amount));
        return amount;
    }
    @Override
    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        // Any index from the slot count upward, including the insertion slot, extracts nothing.
        if (index < this.slots().size()) {
            return this.slots().get(index).extract(resource, amount, transaction);
        } else {
            return 0;
        }
    }
    public ResourceStack<ItemResource> getStackAt(int index) {
        if (index >= this.slots().size()) {
            return EMPTY;
        }
        ItemStack stack = this.slots().get(index).getStack();
        // Builds a fresh stack view from the entity's current item. A dead or missing entity
        // yields an empty resource with amount 0.
        return new ResourceStack<>(ItemResource.of(stack), stack.getCount());
    }
    /**
     * Entity slot that looks up its item entity by id on each access, so it keeps working across
     * lookups but reads as empty once the entity is gone or dead.
     */
    public static final class ItemEntityHandler extends ItemStackResourceHandler {
        @Getter
        private final Level world;
        @Getter
        private final int id;
        public ItemEntityHandler(Level world, int id) {
            this.world = world;
            this.id = id;
        }
        @Override
        protected ItemStack getStack() {
            return this.world().getEntity(this.id()) instanceof ItemEntity drop && drop.isAlive() ? drop.getItem() : ItemStack.EMPTY;
        }
        @Override
        protected void setStack(ItemStack stack) {
            // Writes are skipped when the entity is missing or dead, so the change is lost rather
            // than failing.
            if (this.world().getEntity(this.id()) instanceof ItemEntity drop && drop.isAlive()) {
                drop.setItem(stack);
            }
        }
    }
}
