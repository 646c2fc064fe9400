// Stand-in of NeoForge's SnapshotJournal: state that a transaction can roll back.
package net.neoforged.neoforge.transfer.transaction;

public abstract class SnapshotJournal<T> {
    protected abstract T createSnapshot();
    protected abstract void revertToSnapshot(T snapshot);
    /** Called after the outermost transaction commits, with the state from before it. */
    protected void onRootCommit(T originalState) {
    }
    /** Call before each change: the first call in a transaction takes the snapshot. */
    public void updateSnapshots(TransactionContext transaction) {
        ((Transaction) transaction).journal(this);
    }
}
