// Stand-in for FML's ModContainer.
package net.neoforged.fml;

import java.util.*;

import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;

public class ModContainer {
    public final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        // Only stores the spec, one per type; NeoForge also loads a config file.
        configs.put(type, spec);
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensionPoints.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensionPoints.get(point)));
    }
}
