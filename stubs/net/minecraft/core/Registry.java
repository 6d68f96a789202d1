// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;

import net.minecraft.resources.*;

/**
 * Never frozen, unlike Minecraft's registries.
 */
public class Registry<T> extends LinkedHashMap<Identifier, T> {
    public Stream<T> stream() {
        return values().stream();
    }

    public Identifier getKey(T value) {
        return entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
