// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.*;

import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Identifier id;
    private T value;

    DeferredHolder(Identifier id) {
        this.id = id;
    }

    public Identifier getId() {
        return id;
    }

    /**
     * Null before binding; NeoForge throws for an unbound holder.
     */
    public T value() {
        return value;
    }

    public T get() {
        return value();
    }

    void bind(Object value) {
        this.value = (T) value;
    }
}
