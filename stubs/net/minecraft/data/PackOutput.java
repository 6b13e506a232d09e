// Stand-in for Minecraft's PackOutput.
package net.minecraft.data;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.HolderSet;

public record PackOutput(Path outputFolder) {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).registerTypeHierarchyAdapter(HolderSet.class,
            (JsonSerializer<HolderSet<?>>) (set, type, context) -> new JsonPrimitive("#" + set.tag().location())).create();

    /**
     * Minecraft's PackOutput has no such method; providers there save JSON through a cached
     * writer.
     */
    public void writeJson(String path, Object value) {
        Path file = outputFolder.resolve("data/" + path + ".json");
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(value));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
