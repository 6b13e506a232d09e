// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;

/**
 * Only three blocks, unlike Minecraft's hundreds.
 */
public class Blocks {
    public static final Block AIR = new Block(null, null, Map.of());
    public static final Block OAK_LOG = new Block(Items.OAK_LOG, BlockTags.LOGS, Map.of());
    public static final Block OAK_LEAVES = new LeavesBlock(Items.STICK);
}
