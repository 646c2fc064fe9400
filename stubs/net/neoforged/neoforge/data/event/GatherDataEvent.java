// Stand-in of NeoForge's GatherDataEvent: the providers of a data run, and the run of them.
package net.neoforged.neoforge.data.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;

public abstract class GatherDataEvent extends Event {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final List<DataProvider> providers = new ArrayList<>();
    protected GatherDataEvent(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }
    public <T extends DataProvider> T createProvider(DataProvider.Factory<T> factory) {
        T provider = factory.create(output);
        providers.add(provider);
        return provider;
    }
    public <T extends DataProvider> T createProvider(DataProviderFromOutputLookup<T> factory) {
        return createProvider(out -> factory.create(out, lookupProvider));
    }
    /** Runs every provider registered, as the data generator does after the event. */
    public void runProviders() {
        providers.forEach(provider -> provider.run().join());
    }
    @FunctionalInterface
    public interface DataProviderFromOutputLookup<T extends DataProvider> {
        T create(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider);
    }
    public static class Client extends GatherDataEvent {
        public Client(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
            super(output, lookupProvider);
        }
    }
}
