// Stand-in for Minecraft's RecipeOutput.
package net.minecraft.data.recipes;

import com.google.gson.*;

import net.minecraft.resources.*;

public interface RecipeOutput {
    /**
     * Takes raw JSON, unlike Minecraft's recipe objects.
     */
    void accept(Identifier id, JsonObject recipe, Identifier advancementId, JsonObject advancement);
}
