/*
 * Declares the block loot tables for both comparator blocks, so that each one drops its own item
 * when broken. getSubProvider wraps this class in a LootTableProvider entry for the block loot
 * context, and the data run calls generate() to record the drops. getKnownBlocks lists every block
 * in the mod's BLOCKS register. Minecraft fails the run for any listed block that has no table, so
 * each block added there needs a rule in generate().
 */
package com.zenvodor.introspective_comparator.datagen;

import com.zenvodor.introspective_comparator.IntrospectiveComparator;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.jspecify.annotations.NonNull;

public class IntrospectiveComparatorBlockLootTableProvider extends BlockLootSubProvider {

    protected IntrospectiveComparatorBlockLootTableProvider(HolderLookup.Provider registries) {
        super(Set.of(), FeatureFlags.VANILLA_SET, registries);
    }

    public static LootTableProvider getSubProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        return new LootTableProvider(output, Set.of(), List.of(
                new LootTableProvider.SubProviderEntry(IntrospectiveComparatorBlockLootTableProvider::new, LootContextParamSets.BLOCK)
        ), lookupProvider);
    }

    @Override
    protected void generate() {
        dropSelf(IntrospectiveComparator.INTROSPECTIVE_COMPARATOR.get());
        dropSelf(IntrospectiveComparator.INTROSPECTIVE_COMPARATOR_INVERTED.get());
    }

    @Override
    protected @NonNull Iterable<Block> getKnownBlocks() {
        // The stream is built once per call, so each returned Iterable allows only a single pass;
        // call the method again to iterate again.
        return IntrospectiveComparator.BLOCKS.getEntries().stream().<Block>map(DeferredHolder::get)::iterator;
    }
}
