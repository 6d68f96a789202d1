// Stand-in for Minecraft's RecipeProvider.
package net.minecraft.data.recipes;

import com.google.gson.*;

import java.util.*;
import java.util.concurrent.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.data.*;
import net.minecraft.world.level.*;

public abstract class RecipeProvider {
    protected final HolderLookup.Provider registries;
    protected final RecipeOutput output;

    protected RecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        this.registries = registries;
        this.output = output;
    }

    protected abstract void buildRecipes();

    /**
     * Returns the criterion as JSON; Minecraft's returns a Criterion object.
     */
    protected JsonObject has(ItemLike item) {
        return PackOutput.json("trigger", "minecraft:inventory_changed", "conditions",
                PackOutput.json("items", List.of(PackOutput.json("items", BuiltInRegistries.ITEM.getKey(item.asItem()).toString()))));
    }

    public abstract static class Runner implements DataProvider {
        private final PackOutput output;
        private final CompletableFuture<HolderLookup.Provider> registries;

        protected Runner(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
            this.output = output;
            this.registries = registries;
        }

        protected abstract RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output);

        public void run() {
            createRecipeProvider(registries.join(), (id, recipe, advancementId, advancement) -> {
                output.save("data", "recipe", id, recipe);
                output.save("data", "advancement", advancementId, advancement);
            }).buildRecipes();
        }
    }
}
