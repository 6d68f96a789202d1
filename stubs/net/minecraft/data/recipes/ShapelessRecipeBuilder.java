// Stand-in for Minecraft's ShapelessRecipeBuilder.
package net.minecraft.data.recipes;

import com.google.gson.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.data.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ShapelessRecipeBuilder {
    private final Registry<Item> items;
    private final RecipeCategory category;
    private final Item result;
    private final JsonArray ingredients = new JsonArray();
    private final JsonObject criteria = new JsonObject();

    private ShapelessRecipeBuilder(Registry<Item> items, RecipeCategory category, Item result) {
        this.items = items;
        this.category = category;
        this.result = result;
    }

    public static ShapelessRecipeBuilder shapeless(Registry<Item> items, RecipeCategory category, ItemLike result) {
        return new ShapelessRecipeBuilder(items, category, result.asItem());
    }

    public ShapelessRecipeBuilder requires(ItemLike ingredient) {
        ingredients.add(items.getKey(ingredient.asItem()).toString());
        return this;
    }

    public ShapelessRecipeBuilder unlockedBy(String name, JsonObject criterion) {
        criteria.add(name, criterion);
        return this;
    }

    /**
     * There is no criteria check here; Minecraft throws IllegalStateException when no unlockedBy
     * criterion was given. The result count is always 1.
     */
    public void save(RecipeOutput output) {
        save(output, items.getKey(result).toString());
    }

    public void save(RecipeOutput output, String name) {
        Identifier id = Identifier.parse(name);
        String folder = category.name().toLowerCase(Locale.ROOT);
        output.accept(id, PackOutput.json("type", "minecraft:crafting_shapeless", "category", folder, "ingredients", ingredients,
                        "result", PackOutput.json("count", 1, "id", items.getKey(result).toString())),
                new Identifier(id.namespace(), "recipes/" + folder + "/" + id.path()),
                PackOutput.json("criteria", criteria, "rewards", PackOutput.json("recipes", List.of(id.toString()))));
    }
}
