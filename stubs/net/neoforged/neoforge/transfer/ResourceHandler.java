// Stand-in of NeoForge's ResourceHandler: indexed slots that take and give resources in a transaction.
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.resource.Resource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public interface ResourceHandler<T extends Resource> {
    int size();
    T getResource(int index);
    long getAmountAsLong(int index);
    long getCapacityAsLong(int index, T resource);
    boolean isValid(int index, T resource);
    /** Returns how much was inserted. */
    int insert(int index, T resource, int amount, TransactionContext transaction);
    /** Returns how much was extracted. */
    int extract(int index, T resource, int amount, TransactionContext transaction);
    /** Extracts from the slots in order until amount is reached; returns how much was extracted. */
    default int extract(T resource, int amount, TransactionContext transaction) {
        int extracted = 0;
        for (int index = 0; index < size() && extracted < amount; index++) {
            extracted += extract(index, resource, amount - extracted, transaction);
        }
        return extracted;
    }
    @SuppressWarnings("unchecked")
    static <T extends Resource> Class<ResourceHandler<T>> asClass() {
        return (Class<ResourceHandler<T>>) (Class<?>) ResourceHandler.class;
    }
}
