// Stand-in for Minecraft's RegistrySetBuilder.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.function.Consumer;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final HolderLookup.Provider registries = new HolderLookup.Provider(new HashMap<>());

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> registryKey, Consumer<BootstrapContext<T>> bootstrap) {
        HolderGetter<T> registry = new HolderGetter<>(new LinkedHashMap<>());
        // Runs bootstrap at once, while Minecraft runs it later, during build.
        bootstrap.accept(new BootstrapContext<>(registry, registries));
        registries.registries().put(registryKey, registry);
        return this;
    }

    public HolderLookup.Provider build() {
        return registries;
    }
}
