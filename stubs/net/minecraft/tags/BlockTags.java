// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> LOGS = new TagKey<>(Registries.BLOCK, new Identifier("minecraft", "logs"));
    public static final TagKey<Block> LEAVES = new TagKey<>(Registries.BLOCK, new Identifier("minecraft", "leaves"));
}
