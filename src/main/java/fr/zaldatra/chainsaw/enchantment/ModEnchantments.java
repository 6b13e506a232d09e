/*
 * Holds the key chainsaw:chainsaw and, in bootstrap, registers the enchantment: axes only, weight
 * 2, max level 1, costs 15 and 65 plus 9 per level above the first, anvil cost 4, main hand.
 */
package fr.zaldatra.chainsaw.enchantment;

import fr.zaldatra.chainsaw.Chainsaw;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.enchantment.Enchantment;

public class ModEnchantments {
    public static final ResourceKey<Enchantment> CHAINSAW =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath(Chainsaw.MODID, "chainsaw"));

    public static void bootstrap(BootstrapContext<Enchantment> context) {
        // The axes tag comes through the context's item registry, and build turns the key into the
        // description enchantment.chainsaw.chainsaw.
        context.register(CHAINSAW, Enchantment.enchantment(Enchantment.definition(
                context.lookup(Registries.ITEM).getOrThrow(ItemTags.AXES), 2, 1, Enchantment.dynamicCost(15, 9),
                Enchantment.dynamicCost(65, 9), 4, EquipmentSlotGroup.MAINHAND)).build(CHAINSAW.identifier()));
    }

    private ModEnchantments() {
    }
}
