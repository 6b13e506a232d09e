// Stand-in for NeoForge's ModContainer.
package net.neoforged.fml;

import java.nio.file.Path;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Loads the file at once, while NeoForge loads later.
 */
public record ModContainer(String modId, Path configFolder) {
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        spec.load(configFolder.resolve(modId + "-" + type.name().toLowerCase() + ".toml"));
    }
}
