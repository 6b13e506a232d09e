/*
 * Generates enchantment tags for this mod, putting the Chainsaw enchantment into the vanilla
 * non-treasure tag and the tooltip order tag.
 */
package fr.zaldatra.chainsaw.datagen;

import fr.zaldatra.chainsaw.Chainsaw;
import fr.zaldatra.chainsaw.enchantment.ModEnchantments;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EnchantmentTagsProvider;
import net.minecraft.tags.EnchantmentTags;

public class ModEnchantmentTagsProvider extends EnchantmentTagsProvider {

    public ModEnchantmentTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, Chainsaw.MODID);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Added by registry key, so the tag entry refers to the enchantment produced by the
        // bootstrap step in the same data run.
        this.tag(EnchantmentTags.NON_TREASURE)
                .add(ModEnchantments.CHAINSAW);

        this.tag(EnchantmentTags.TOOLTIP_ORDER)
                .add(ModEnchantments.CHAINSAW);
    }
}
