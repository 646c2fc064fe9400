// Stand-in of NeoForge's CombinedResourceHandler: its handlers' slots one after another.
package net.neoforged.neoforge.transfer;

import java.util.function.BiFunction;

import net.neoforged.neoforge.transfer.resource.Resource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class CombinedResourceHandler<T extends Resource> implements ResourceHandler<T> {
    private final ResourceHandler<T>[] handlers;
    @SafeVarargs
    public CombinedResourceHandler(ResourceHandler<T>... handlers) {
        this.handlers = handlers;
    }
    @Override
    public int size() {
        int size = 0;
        for (ResourceHandler<T> handler : handlers) {
            size += handler.size();
        }
        return size;
    }
    /** Applies f to the handler that holds the index and the index within it. */
    private <R> R at(int index, BiFunction<ResourceHandler<T>, Integer, R> f) {
        int slot = index;
        for (ResourceHandler<T> handler : handlers) {
            if (slot < handler.size()) {
                return f.apply(handler, slot);
            }
            slot -= handler.size();
        }
        throw new IndexOutOfBoundsException(index);
    }
    @Override
    public T getResource(int index) {
        return at(index, ResourceHandler::getResource);
    }
    @Override
    public long getAmountAsLong(int index) {
        return at(index, ResourceHandler::getAmountAsLong);
    }
    @Override
    public long getCapacityAsLong(int index, T resource) {
        return at(index, (h, i) -> h.getCapacityAsLong(i, resource));
    }
    @Override
    public boolean isValid(int index, T resource) {
        return at(index, (h, i) -> h.isValid(i, resource));
    }
    @Override
    public int insert(int index, T resource, int amount, TransactionContext transaction) {
        return at(index, (h, i) -> h.insert(i, resource, amount, transaction));
    }
    @Override
    public int extract(int index, T resource, int amount, TransactionContext transaction) {
        return at(index, (h, i) -> h.extract(i, resource, amount, transaction));
    }
}
