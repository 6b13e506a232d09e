// Stand-in for Minecraft's HolderGetter.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public record HolderGetter<T>(Map<ResourceKey<T>, Holder.Reference<T>> entries) {
    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
        return Optional.ofNullable(entries.get(key));
    }

    /**
     * Unlike Minecraft, missing tags never throw here.
     */
    public HolderSet<T> getOrThrow(TagKey<T> tag) {
        return new HolderSet<>(tag);
    }
}
