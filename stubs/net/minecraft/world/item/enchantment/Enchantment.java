// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;

public record Enchantment(String description, EnchantmentDefinition definition) {
    public static EnchantmentDefinition definition(HolderSet<Item> supportedItems, int weight, int maxLevel,
                                                   Cost minCost, Cost maxCost, int anvilCost,
                                                   EquipmentSlotGroup... slots) {
        return new EnchantmentDefinition(supportedItems, weight, maxLevel, minCost, maxCost, anvilCost, List.of(slots));
    }

    public static Cost dynamicCost(int base, int perLevelAboveFirst) {
        return new Cost(base, perLevelAboveFirst);
    }

    public static Builder enchantment(EnchantmentDefinition definition) {
        return new Builder(definition);
    }

    public record EnchantmentDefinition(HolderSet<Item> supportedItems, int weight, int maxLevel, Cost minCost,
                                        Cost maxCost, int anvilCost, List<EquipmentSlotGroup> slots) {
    }

    public record Cost(int base, int perLevelAboveFirst) {
    }

    public record Builder(EnchantmentDefinition definition) {
        public Enchantment build(Identifier id) {
            // Keeps the translation key as plain text, while Minecraft wraps it in a translatable
            // component.
            return new Enchantment("enchantment." + id.namespace() + "." + id.path(), definition);
        }
    }
}
