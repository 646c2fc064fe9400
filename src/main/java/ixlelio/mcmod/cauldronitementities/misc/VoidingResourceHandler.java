/*
 * Default single-slot handler that accepts any resource in any amount and discards it. It reports
 * the full amount as inserted, extracts nothing and always shows the empty resource with amount 0.
 * Implementors only supply the empty resource, and they may override insert to do something with
 * what they receive.
 */
package ixlelio.mcmod.cauldronitementities.misc;

import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.resource.Resource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

import org.jetbrains.annotations.NotNullByDefault;

@NotNullByDefault
public interface VoidingResourceHandler<T extends Resource> extends ResourceHandler<T> {
    @Override
    default int size() {
        return 1;
    }
    @Override
    default int insert(int index, T resource, int amount, TransactionContext transaction) {
        // The full amount is reported as accepted even though nothing is stored, so callers treat
        // the transfer as complete.
        return amount;
    }
    @Override
    default int extract(int index, T resource, int amount, TransactionContext transaction) {
        return 0;
    }
    @Override
    default T getResource(int index) {
        return this.emptyResource();
    }
    @Override
    default long getAmountAsLong(int index) {
        return 0;
    }
    @Override
    default long getCapacityAsLong(int index, T resource) {
        // Capacity and validity never restrict a transfer, so a caller that checks them first
        // offers the whole amount.
        return Long.MAX_VALUE;
    }
    @Override
    default boolean isValid(int index, T resource) {
        return true;
    }
    /**
     * The value getResource returns for the slot, standing for no content.
     */
    T emptyResource();
}
