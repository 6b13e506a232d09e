// Stand-in for NeoForge's GatherDataEvent.
package net.neoforged.neoforge.data.event;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EnchantmentTagsProvider;
import net.neoforged.bus.api.Event;

public abstract class GatherDataEvent extends Event {
    public static class Client extends GatherDataEvent {
        private final HolderLookup.Provider lookup = new HolderLookup.Provider(new HashMap<>());
        private final PackOutput output;

        public Client(Path outputFolder) {
            output = new PackOutput(outputFolder);
        }

        public void createDatapackRegistryObjects(RegistrySetBuilder builder) {
            lookup.registries().putAll(builder.build().registries());
            lookup.registries().values().forEach(registry -> registry.entries().forEach((key, holder) -> output.writeJson(
                    key.identifier().namespace() + "/" + key.registry().path() + "/" + key.identifier().path(), holder.value())));
        }

        public void createProvider(BiFunction<PackOutput, CompletableFuture<HolderLookup.Provider>, EnchantmentTagsProvider> factory) {
            // Runs the provider at once, while NeoForge only registers it for the data generator
            // to run later.
            factory.apply(output, CompletableFuture.completedFuture(lookup)).run();
        }
    }
}
