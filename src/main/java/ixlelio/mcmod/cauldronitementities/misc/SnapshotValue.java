/*
 * Transactional holder for one value. Subclasses supply get and setInternal. The journal snapshots
 * the current value when a transaction first touches it and restores that value through
 * setInternal when the transaction aborts.
 */
package ixlelio.mcmod.cauldronitementities.misc;

import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.Nullable;

public abstract class SnapshotValue<T> extends SnapshotJournal<T> {
    @Contract(pure = true)
    @Override
    protected T createSnapshot() {
        return this.get();
    }
    @Override
    protected void revertToSnapshot(T snapshot) {
        this.setInternal(snapshot);
    }
    @Contract(pure = true)
    public abstract T get();
    public T set(T value, @Nullable TransactionContext transaction) {
        T prev = this.get();
        // The snapshot has to be recorded before setInternal runs, so the value captured is the
        // one from before the change.
        if (transaction!=null) {
            this.updateSnapshots(transaction);
        }
        this.setInternal(value);
        if (transaction == null) {
            // With no transaction, the change takes effect at once and onRootCommit runs right
            // away with the previous value, as if a root transaction had committed.
            this.onRootCommit(prev);
        }
        return prev;
    }
    protected abstract void setInternal(T value);
}
