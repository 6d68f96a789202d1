// Stand-in for Minecraft's HolderLookup.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
        /**
         * Returns its argument, where Minecraft looks up a registry key.
         */
        default <T> Registry<T> lookupOrThrow(Registry<T> registry) {
            return registry;
        }
    }
}
