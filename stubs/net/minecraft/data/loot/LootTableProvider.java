// Stand-in for Minecraft's LootTableProvider.
package net.minecraft.data.loot;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.data.*;
import net.minecraft.resources.*;

public class LootTableProvider implements DataProvider {
    private final PackOutput output;
    private final List<LootTableProvider.SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    /**
     * requiredTables is ignored; Minecraft's provider reports any listed table that was not
     * generated.
     */
    public LootTableProvider(PackOutput output, Set<?> requiredTables, List<LootTableProvider.SubProviderEntry> subProviders,
            CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.subProviders = subProviders;
        this.registries = registries;
    }

    public void run() {
        for (LootTableProvider.SubProviderEntry entry : subProviders) {
            entry.provider().apply(registries.join()).generate((id, table) -> {
                table.addProperty("type", entry.paramSet().toString());
                output.save("data", "loot_table", id, table);
            });
        }
    }

    public String getName() {
        return "Loot Tables";
    }

    public record SubProviderEntry(Function<HolderLookup.Provider, BlockLootSubProvider> provider, Identifier paramSet) {
    }
}
