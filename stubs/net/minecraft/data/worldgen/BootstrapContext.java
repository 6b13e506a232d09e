// Stand-in for Minecraft's BootstrapContext.
package net.minecraft.data.worldgen;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public record BootstrapContext<T>(HolderGetter<T> registry, HolderLookup.Provider registries) {
    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        Holder.Reference<T> holder = new Holder.Reference<>(key, value);
        // A duplicate key replaces the entry here, while Minecraft reports it as an error.
        registry.entries().put(key, holder);
        return holder;
    }

    // The game's own registries, such as items, are empty here.
    public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
        return registries.registries().containsKey(registryKey)
                ? registries.lookupOrThrow(registryKey) : new HolderGetter<>(Map.of());
    }
}
