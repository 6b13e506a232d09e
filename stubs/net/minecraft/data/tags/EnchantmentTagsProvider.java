// Stand-in for Minecraft's EnchantmentTagsProvider.
package net.minecraft.data.tags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;

public abstract class EnchantmentTagsProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<Enchantment>, List<ResourceKey<Enchantment>>> tags = new HashMap<>();

    protected EnchantmentTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                                      String modId) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected List<ResourceKey<Enchantment>> tag(TagKey<Enchantment> tag) {
        return tags.computeIfAbsent(tag, key -> new ArrayList<>());
    }

    /**
     * Runs synchronously with no output cache, while Minecraft's takes a CachedOutput and returns
     * a future.
     */
    public void run() {
        addTags(lookupProvider.join());
        var enchantments = lookupProvider.join().lookupOrThrow(Registries.ENCHANTMENT);
        tags.forEach((tag, keys) -> output.writeJson(tag.location().namespace() + "/tags/enchantment/"
                + tag.location().path(), Map.of("values", keys.stream().map(key -> enchantments.get(key)
                .orElseThrow().key().identifier().toString()).toList())));
    }
}
