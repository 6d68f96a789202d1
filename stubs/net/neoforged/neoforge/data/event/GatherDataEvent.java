// Stand-in for NeoForge's GatherDataEvent.
package net.neoforged.neoforge.data.event;

import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.data.*;
import net.neoforged.bus.api.*;

public abstract class GatherDataEvent extends Event {
    public final List<DataProvider> providers = new ArrayList<>();
    private final PackOutput output;
    /**
     * An empty provider, already completed; NeoForge supplies the game's registries here.
     */
    private final CompletableFuture<HolderLookup.Provider> lookupProvider = CompletableFuture.completedFuture(new HolderLookup.Provider() {
    });

    protected GatherDataEvent(Path outputFolder) {
        output = new PackOutput(outputFolder);
    }

    public <T extends DataProvider> T createProvider(Function<PackOutput, T> factory) {
        return keep(factory.apply(output));
    }

    public <T extends DataProvider> T createProvider(BiFunction<PackOutput, CompletableFuture<HolderLookup.Provider>, T> factory) {
        return keep(factory.apply(output, lookupProvider));
    }

    private <T extends DataProvider> T keep(T provider) {
        providers.add(provider);
        return provider;
    }

    public static class Client extends GatherDataEvent {
        public Client(Path outputFolder) {
            super(outputFolder);
        }
    }

    public static class Server extends GatherDataEvent {
        public Server(Path outputFolder) {
            super(outputFolder);
        }
    }
}
