// Stand-in for Minecraft's HolderLookup.
package net.minecraft.core;

import java.util.Map;
import java.util.Objects;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    record Provider(Map<ResourceKey<?>, HolderGetter<?>> registries) {
        public <T> HolderGetter<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
            // Throws NullPointerException here, while Minecraft throws IllegalStateException.
            return (HolderGetter<T>) Objects.requireNonNull(registries.get(registryKey), "Missing registry");
        }
    }
}
