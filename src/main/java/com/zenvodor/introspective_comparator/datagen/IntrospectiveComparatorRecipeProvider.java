/*
 * Defines three shapeless redstone recipes: a vanilla comparator plus a bowl makes the
 * introspective comparator, and one-to-one conversions turn the plain and inverted blocks into
 * each other. The nested Runner is what the data generator registers; it waits for the registry
 * lookup and then builds this provider with that lookup and a recipe output, after which
 * buildRecipes writes into that output.
 */
package com.zenvodor.introspective_comparator.datagen;

import com.zenvodor.introspective_comparator.IntrospectiveComparator;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.world.item.Items;

import org.jspecify.annotations.NonNull;

public class IntrospectiveComparatorRecipeProvider extends RecipeProvider {

    protected IntrospectiveComparatorRecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        super(registries, output);
    }

    @Override
    protected void buildRecipes() {
        // Each recipe needs the item registry lookup to resolve its ingredients; the two unlock
        // criteria mean either ingredient in the inventory unlocks this recipe.
        ShapelessRecipeBuilder.shapeless(registries.lookupOrThrow(Registries.ITEM), RecipeCategory.REDSTONE, IntrospectiveComparator.INTROSPECTIVE_COMPARATOR)
                .requires(Items.COMPARATOR)
                .requires(Items.BOWL)
                .unlockedBy("has_comparator", has(Items.COMPARATOR))
                .unlockedBy("has_bowl", has(Items.BOWL))
                .save(output);
        // The last recipe has the same result as the first, so saving it under the default
        // result-based id would collide; the two conversions are given explicit names to keep all
        // three recipe ids distinct.
        ShapelessRecipeBuilder.shapeless(registries.lookupOrThrow(Registries.ITEM), RecipeCategory.REDSTONE, IntrospectiveComparator.INTROSPECTIVE_COMPARATOR_INVERTED)
                .requires(IntrospectiveComparator.INTROSPECTIVE_COMPARATOR)
                .unlockedBy("has_introspective_comparator", has(IntrospectiveComparator.INTROSPECTIVE_COMPARATOR))
                .save(output, "introspective_comparator_to_introspective_comparator_inverted");
        ShapelessRecipeBuilder.shapeless(registries.lookupOrThrow(Registries.ITEM), RecipeCategory.REDSTONE, IntrospectiveComparator.INTROSPECTIVE_COMPARATOR)
                .requires(IntrospectiveComparator.INTROSPECTIVE_COMPARATOR_INVERTED)
                .unlockedBy("has_introspective_comparator_inverted", has(IntrospectiveComparator.INTROSPECTIVE_COMPARATOR_INVERTED))
                .save(output, "introspective_comparator_inverted_to_introspective_comparator");
    }

    /**
     * Bridges the asynchronous registry lookup to a concrete provider instance.
     */
    public static class Runner extends RecipeProvider.Runner {

        public Runner(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
            super(output, lookupProvider);
        }

        @Override
        protected @NonNull RecipeProvider createRecipeProvider(HolderLookup.@NonNull Provider provider, @NonNull RecipeOutput output) {
            // Called once the lookup is ready; its output becomes the protected output field that
            // buildRecipes saves to.
            return new IntrospectiveComparatorRecipeProvider(provider, output);
        }

        @Override
        public @NonNull String getName() {
            // Label under which the data generator reports this provider and records its cache
            // entries.
            return "IntrospectiveComparatorRecipeProvider";
        }
    }
}
