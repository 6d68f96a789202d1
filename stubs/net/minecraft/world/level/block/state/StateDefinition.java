// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;

public class StateDefinition {
    private final Block owner;
    private final Map<String, Property<?>> propertiesByName = new TreeMap<>();

    public StateDefinition(Block owner) {
        this.owner = owner;
    }

    /**
     * Each call builds new state objects; Minecraft returns shared cached ones.
     */
    public BlockState any() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        propertiesByName.values().forEach(property -> values.put(property, property.getPossibleValues().get(0)));
        return new BlockState(owner, values);
    }

    public List<BlockState> getPossibleStates() {
        List<BlockState> states = List.of(any());
        for (Property<?> property : propertiesByName.values()) {
            states = states.stream()
                    .flatMap(state -> property.getPossibleValues().stream().map(value -> state.with(property, value)))
                    .toList();
        }
        return states;
    }

    public static class Builder<O, S> {
        private final StateDefinition definition;

        public Builder(StateDefinition definition) {
            this.definition = definition;
        }

        public Builder<O, S> add(Property<?>... properties) {
            for (Property<?> property : properties) {
                // A repeated name silently replaces the earlier property; Minecraft's builder
                // throws instead.
                definition.propertiesByName.put(property.getName(), property);
            }
            return this;
        }
    }
}
