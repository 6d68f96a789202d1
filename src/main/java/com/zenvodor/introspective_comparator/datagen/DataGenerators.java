/*
 * Hooks the NeoForge data-generation event for both client and server runs and sends each to one
 * shared routine, which registers the same three providers on the event: the block loot table
 * sub-provider, the recipe runner and the model provider defined alongside.
 */
package com.zenvodor.introspective_comparator.datagen;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = "introspective_comparator")
public class DataGenerators {

    @SubscribeEvent
    public static void gatherDataClient(GatherDataEvent.Client event) {
        gatherDataCommon(event);
    }

    @SubscribeEvent
    public static void gatherDataServer(GatherDataEvent.Server event) {
        gatherDataCommon(event);
    }

    private static void gatherDataCommon(GatherDataEvent event) {
        event.createProvider(IntrospectiveComparatorBlockLootTableProvider::getSubProvider);
        event.createProvider(IntrospectiveComparatorRecipeProvider.Runner::new);
        event.createProvider(IntrospectiveComparatorModelProvider::new);
    }
}
