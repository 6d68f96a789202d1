// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.bus.api.*;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Function<Identifier, ? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public static DeferredRegister.Blocks createBlocks(String namespace) {
        return new DeferredRegister.Blocks(namespace);
    }

    public static DeferredRegister.Items createItems(String namespace) {
        return new DeferredRegister.Items(namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        return add(new DeferredHolder<>(id(name)), id -> factory.get());
    }

    protected Identifier id(String name) {
        return Identifier.fromNamespaceAndPath(namespace, name);
    }

    protected <H extends DeferredHolder<T, ? extends T>> H add(H holder, Function<Identifier, ? extends T> factory) {
        // Duplicate names and additions after registration are accepted here; NeoForge throws for
        // both.
        entries.put(holder, factory);
        return holder;
    }

    public Collection<DeferredHolder<T, ? extends T>> getEntries() {
        return entries.keySet();
    }

    /**
     * Calling this twice adds a second listener; NeoForge rejects a second bus registration.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistry() == registry) {
                entries.forEach((holder, factory) -> {
                    T value = factory.apply(holder.getId());
                    registry.put(holder.getId(), value);
                    holder.bind(value);
                });
            }
        });
    }

    public static class Blocks extends DeferredRegister<Block> {
        private Blocks(String namespace) {
            super(BuiltInRegistries.BLOCK, namespace);
        }

        public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<BlockBehaviour.Properties, ? extends B> factory) {
            // The properties get no id here, unlike NeoForge, which sets the block's id on them.
            return add(new DeferredBlock<>(id(name)), id -> factory.apply(BlockBehaviour.Properties.of()));
        }
    }

    public static class Items extends DeferredRegister<Item> {
        private Items(String namespace) {
            super(BuiltInRegistries.ITEM, namespace);
        }

        public <I extends Item> DeferredHolder<Item, I> registerItem(String name, Function<Item.Properties, ? extends I> factory) {
            return add(new DeferredHolder<>(id(name)), id -> factory.apply(new Item.Properties().setId(id)));
        }
    }
}
