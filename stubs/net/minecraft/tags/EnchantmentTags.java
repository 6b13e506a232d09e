// Stand-in for Minecraft's EnchantmentTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantmentTags {
    public static final TagKey<Enchantment> NON_TREASURE =
            new TagKey<>(Registries.ENCHANTMENT, new Identifier("minecraft", "non_treasure"));
    public static final TagKey<Enchantment> TOOLTIP_ORDER =
            new TagKey<>(Registries.ENCHANTMENT, new Identifier("minecraft", "tooltip_order"));
}
