// Stand-in for Minecraft's PropertyDispatch.
package net.minecraft.client.data.models.blockstates;

import java.util.*;

import net.minecraft.client.renderer.block.dispatch.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class PropertyDispatch {
    private final List<Property<?>> properties;
    private final Map<List<?>, VariantMutator> mutators = new HashMap<>();

    private PropertyDispatch(Property<?>... properties) {
        this.properties = List.of(properties);
    }

    public static PropertyDispatch modify(Property<?>... properties) {
        return new PropertyDispatch(properties);
    }

    public PropertyDispatch select(Comparable<?> value, VariantMutator mutator) {
        // Values are not checked against the properties' count or types, which Minecraft's typed
        // dispatch classes fix at compile time.
        mutators.put(List.of(value), mutator);
        return this;
    }

    public PropertyDispatch select(Comparable<?> first, Comparable<?> second, VariantMutator mutator) {
        mutators.put(List.of(first, second), mutator);
        return this;
    }

    Variant apply(BlockState state, Variant variant) {
        return mutators.get(properties.stream().map(state.values()::get).toList()).apply(variant);
    }
}
