// Stand-in of NeoForge's Transaction: commit keeps the changes of the journals that joined, close without commit reverts them.
package net.neoforged.neoforge.transfer.transaction;

import it.unimi.dsi.fastutil.objects.Reference2ObjectLinkedOpenHashMap;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final @Nullable Transaction parent;
    private final Map<SnapshotJournal<?>, Object> snapshots = new Reference2ObjectLinkedOpenHashMap<>();
    private boolean committed;
    private boolean closed;
    private Transaction(@Nullable Transaction parent) {
        this.parent = parent;
    }
    /** Opens a root transaction when parent is null, else one nested in it. */
    public static Transaction open(@Nullable TransactionContext parent) {
        return new Transaction((Transaction) parent);
    }
    void journal(SnapshotJournal<?> journal) {
        snapshots.computeIfAbsent(journal, j -> journal.createSnapshot());
    }
    public void commit() {
        committed = true;
        close();
    }
    @Override
    @SuppressWarnings("unchecked")
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        snapshots.forEach((journal, snapshot) -> {
            SnapshotJournal<Object> j = (SnapshotJournal<Object>) journal;
            if (!committed) {
                j.revertToSnapshot(snapshot);
            } else if (parent != null) {
                parent.snapshots.putIfAbsent(j, snapshot);
            } else {
                j.onRootCommit(snapshot);
            }
        });
    }
}
