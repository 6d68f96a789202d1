// Stand-in for Minecraft's ModelProvider.
package net.minecraft.client.data.models;

import net.minecraft.core.registries.*;
import net.minecraft.data.*;

public abstract class ModelProvider implements DataProvider {
    protected final String modId;
    private final PackOutput output;

    public ModelProvider(PackOutput output, String modId) {
        this.output = output;
        this.modId = modId;
    }

    protected abstract void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels);

    /**
     * Skips Minecraft's check that every mod block has a block state and an item model.
     */
    public void run() {
        registerModels(new BlockModelGenerators(
                generator -> output.save("assets", "blockstates", BuiltInRegistries.BLOCK.getKey(generator.block), generator.create()),
                (item, model) -> output.save("assets", "items", BuiltInRegistries.ITEM.getKey(item),
                        PackOutput.json("model", PackOutput.json("type", "minecraft:model", "model", model.toString())))),
                new ItemModelGenerators());
    }

    public String getName() {
        return "Model Definitions";
    }
}
