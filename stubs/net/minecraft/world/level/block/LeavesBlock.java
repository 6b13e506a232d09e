// Stand-in for Minecraft's LeavesBlock.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Unlike Minecraft, has no waterlogged property.
 */
public class LeavesBlock extends Block {
    public static final Property<Integer> DISTANCE = new Property<>("distance");
    public static final Property<Boolean> PERSISTENT = new Property<>("persistent");

    public LeavesBlock(Item drop) {
        super(drop, BlockTags.LEAVES, Map.of(DISTANCE, 7, PERSISTENT, false));
    }
}
