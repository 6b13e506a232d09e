// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final Item drop;
    private final TagKey<Block> tag;
    private final BlockState defaultState;

    public Block(Item drop, TagKey<Block> tag, Map<Property<?>, Object> properties) {
        this.drop = drop;
        this.tag = tag;
        this.defaultState = new BlockState(this, properties);
    }

    public BlockState defaultBlockState() { return defaultState; }

    public boolean is(TagKey<Block> tag) { return tag.equals(this.tag); }

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity,
                                           Player entity, ItemStack tool) {
        // Gives one drop item and ignores the tool and entity, while Minecraft rolls the block's
        // loot table.
        Item drop = state.block().drop;
        return drop == null ? List.of() : List.of(new ItemStack(drop));
    }

    public static void popResource(ServerLevel level, BlockPos pos, ItemStack stack) {
        // Only listed here, while Minecraft spawns an item entity near pos.
        level.items.add(Map.entry(pos, stack));
    }
}
