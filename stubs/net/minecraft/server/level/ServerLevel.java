// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel implements LevelAccessor {
    public final List<Map.Entry<BlockPos, ItemStack>> items = new ArrayList<>();
    private final HolderLookup.Provider registries;
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Set<Long> unloadedChunks = new HashSet<>();

    public ServerLevel(HolderLookup.Provider registries) {
        this.registries = registries;
    }

    public HolderLookup.Provider registryAccess() { return registries; }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos.asLong(), state);
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos.asLong(), Blocks.AIR.defaultBlockState());
    }

    public boolean isLoaded(BlockPos pos) {
        return !unloadedChunks.contains(chunk(pos));
    }

    public void unloadChunk(BlockPos pos) {
        unloadedChunks.add(chunk(pos));
    }

    private static long chunk(BlockPos pos) {
        return new BlockPos(pos.getX() >> 4, 0, pos.getZ() >> 4).asLong();
    }

    /**
     * Always null here, unlike Minecraft.
     */
    public BlockEntity getBlockEntity(BlockPos pos) { return null; }

    public boolean destroyBlock(BlockPos pos, boolean drop, Player entity) {
        BlockState state = blocks.remove(pos.asLong());
        // Minecraft also plays the break effect and updates neighbours; here the block is only
        // removed and its drops are listed.
        if (state != null && drop)
            Block.getDrops(state, this, pos, null, entity, null).forEach(stack -> Block.popResource(this, pos, stack));
        return state != null;
    }
}
