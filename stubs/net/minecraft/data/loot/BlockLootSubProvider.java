// Stand-in for Minecraft's BlockLootSubProvider.
package net.minecraft.data.loot;

import com.google.gson.*;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.data.*;
import net.minecraft.resources.*;
import net.minecraft.world.flag.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public abstract class BlockLootSubProvider {
    private final Map<Block, JsonObject> tables = new HashMap<>();

    /**
     * All three arguments are ignored.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
    }

    protected abstract void generate();

    protected Iterable<Block> getKnownBlocks() {
        return BuiltInRegistries.BLOCK.values();
    }

    /**
     * Omits the survives_explosion condition that Minecraft's dropSelf adds to the pool.
     */
    protected void dropSelf(Block block) {
        JsonObject entry = PackOutput.json("type", "minecraft:item", "name", BuiltInRegistries.ITEM.getKey(block.asItem()).toString());
        tables.put(block, PackOutput.json("pools", List.of(PackOutput.json("rolls", 1, "entries", List.of(entry)))));
    }

    public void generate(BiConsumer<Identifier, JsonObject> output) {
        generate();
        for (Block block : getKnownBlocks()) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(block);
            output.accept(new Identifier(id.namespace(), "blocks/" + id.path()), Objects.requireNonNull(tables.get(block), "Missing loot table for " + id));
        }
    }
}
