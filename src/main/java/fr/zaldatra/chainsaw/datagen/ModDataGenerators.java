/*
 * During client data generation, builds the enchantment datapack entries from
 * ModEnchantments.bootstrap and adds the enchantment tag provider alongside them.
 */
package fr.zaldatra.chainsaw.datagen;

import fr.zaldatra.chainsaw.Chainsaw;
import fr.zaldatra.chainsaw.enchantment.ModEnchantments;

import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = Chainsaw.MODID)
public class ModDataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent.Client event) {
        // The enchantment lives in a datapack registry, so it is produced here as generated data
        // rather than registered in code.
        event.createDatapackRegistryObjects(new RegistrySetBuilder()
                .add(Registries.ENCHANTMENT, ModEnchantments::bootstrap));
        event.createProvider(ModEnchantmentTagsProvider::new);
    }
}
