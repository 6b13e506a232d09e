/*
 * Mod entry point, created by the loader, which registers the common config spec so the felling
 * settings used elsewhere in the mod are loaded from file.
 */
package fr.zaldatra.chainsaw;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(Chainsaw.MODID)
public class Chainsaw {
    public static final String MODID = "chainsaw";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Chainsaw(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, ChainsawConfig.SPEC);
        LOGGER.info("Chainsaw initialized");
    }
}
