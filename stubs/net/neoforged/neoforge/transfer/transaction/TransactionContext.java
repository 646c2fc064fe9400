// Stand-in of NeoForge's TransactionContext: the transaction that a change joins.
package net.neoforged.neoforge.transfer.transaction;

public interface TransactionContext {
}
