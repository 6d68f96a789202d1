// Stand-in for Minecraft's MultiVariantGenerator.
package net.minecraft.client.data.models.blockstates;

import com.google.gson.*;

import java.util.*;
import java.util.stream.*;

import net.minecraft.client.renderer.block.dispatch.*;
import net.minecraft.data.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class MultiVariantGenerator {
    public final Block block;
    private final Variant base;
    private final List<PropertyDispatch> dispatches = new ArrayList<>();

    private MultiVariantGenerator(Block block, Variant base) {
        this.block = block;
        this.base = base;
    }

    public static MultiVariantGenerator dispatch(Block block, Variant base) {
        return new MultiVariantGenerator(block, base);
    }

    /**
     * Does not check properties already used by an earlier dispatch, unlike Minecraft, which
     * rejects overlapping properties.
     */
    public MultiVariantGenerator with(PropertyDispatch dispatch) {
        dispatches.add(dispatch);
        return this;
    }

    public JsonObject create() {
        JsonObject variants = new JsonObject();
        for (BlockState state : block.getStateDefinition().getPossibleStates()) {
            Variant variant = base;
            for (PropertyDispatch dispatch : dispatches) {
                variant = dispatch.apply(state, variant);
            }
            JsonObject json = new JsonObject();
            json.addProperty("model", variant.model().toString());
            if (variant.x() != 0) {
                json.addProperty("x", variant.x());
            }
            if (variant.y() != 0) {
                json.addProperty("y", variant.y());
            }
            variants.add(state.values().entrySet().stream()
                    .map(entry -> entry.getKey().getName() + "=" + entry.getValue().toString().toLowerCase(Locale.ROOT))
                    .collect(Collectors.joining(",")), json);
        }
        return PackOutput.json("variants", variants);
    }
}
