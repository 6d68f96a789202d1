// Stand-in for FML's mod loading and the game's start: client, server or data run.
package net.neoforged.fml;

import com.google.gson.*;

import java.io.*;
import java.lang.invoke.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.data.*;
import net.minecraft.locale.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.data.event.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.registries.*;

public class ModLoader {
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    public static final Map<Identifier, List<Item>> TABS = new LinkedHashMap<>();
    private static final List<Registry<?>> REGISTRIES = List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE);
    private static boolean loaded;

    public static synchronized void load(Dist dist) throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        MethodHandles.lookup().ensureInitialized(Items.class);
        Path root = Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Expects the code source to be a directory holding META-INF/neoforge.mods.toml, and takes
        // mod ids by regex instead of parsing the TOML.
        Matcher modIds = Pattern.compile("modId\\s*=\\s*\"(\\w+)\"").matcher(Files.readString(root.resolve("META-INF/neoforge.mods.toml")));
        while (modIds.find()) {
            MODS.put(modIds.group(1), new ModContainer());
        }
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path classFile : classFiles) {
            String name = root.relativize(classFile).toString().replace(File.separatorChar, '.');
            Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader());
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && MODS.containsKey(mod.value()) && List.of(mod.dist()).contains(dist)) {
                ModContainer container = MODS.get(mod.value());
                // Uses the first public constructor and fills every parameter that is neither
                // IEventBus nor Dist with the ModContainer.
                Constructor<?> constructor = type.getConstructors()[0];
                constructor.newInstance(Stream.of(constructor.getParameterTypes())
                        .map(parameter -> parameter == IEventBus.class ? MOD_BUS : parameter == Dist.class ? dist : container)
                        .toArray());
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && MODS.containsKey(subscriber.modid())) {
                // Registered for every dist, since this annotation has no side filter as FML's
                // has.
                MOD_BUS.register(type);
            }
        }
        for (Registry<?> registry : REGISTRIES) {
            MOD_BUS.post(new RegisterEvent(registry));
        }
        for (String modId : MODS.keySet()) {
            // Only en_us.json is read, and a mod without one makes loading throw.
            Language.getInstance().translations.putAll(new Gson().fromJson(Files.readString(root.resolve("assets/" + modId + "/lang/en_us.json")), Map.class));
        }
        for (Identifier tab : CreativeModeTabs.allTabs()) {
            TABS.put(tab, new ArrayList<>());
            MOD_BUS.post(new BuildCreativeModeTabContentsEvent(tab, TABS.get(tab)));
        }
    }

    public static void main(String[] args) throws Exception {
        String mode = args.length > 0 ? args[0] : "client";
        load(mode.equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        if (mode.equals("data")) {
            // Data runs post only the Client variant of GatherDataEvent.
            for (DataProvider provider : MOD_BUS.post(new GatherDataEvent.Client(Path.of(args[1]))).providers) {
                provider.run();
                System.out.println("Ran " + provider.getName());
            }
            return;
        }
        for (Registry<?> registry : REGISTRIES) {
            registry.forEach((id, value) -> {
                if (MODS.containsKey(id.namespace())) {
                    System.out.println("Registered " + value.getClass().getSimpleName() + " " + id);
                }
            });
        }
        TABS.forEach((tab, items) -> System.out.println("Creative tab " + tab + ": " + items.stream().map(BuiltInRegistries.ITEM::getKey).toList()));
        MODS.forEach((modId, container) -> container.getCustomExtension(IConfigScreenFactory.class).ifPresent(factory -> System.out.println(
                "Config screen of " + modId + ": " + factory.createScreen(container, null).getClass().getName())));
    }
}
