/*
 * Fells one scanned tree gradually: each tick destroys up to the configured number of logs, then,
 * once logs run out, leaves, collecting drops in a list instead of dropping them in place. The
 * scheduler calls tick() every server tick until it returns true, or cancel() when the job becomes
 * invalid; both paths end in spawnDrops, which merges the collected stacks and pops them at the
 * origin at most once.
 */
package fr.zaldatra.chainsaw.enchantment;

import fr.zaldatra.chainsaw.ChainsawConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TreeFellingJob {

    private final ServerLevel level;
    private final ServerPlayer player;
    /**
     * Worn by hurtAndBreak as logs are cut; tick and processLogs treat an empty stack as a broken
     * tool.
     */
    private final ItemStack tool;
    private final BlockPos origin;
    private final List<BlockPos> logs;
    private final List<BlockPos> leaves;
    /**
     * Captured once at construction, so a game-mode change mid-job does not change whether drops
     * are collected.
     */
    private final boolean creative;

    // Drops are collected during felling and spawned at origin at the end
    private final List<ItemStack> allDrops = new ArrayList<>();

    private int logIndex;
    private int leafIndex;
    /**
     * Guards spawnDrops so drops pop at most once, even if cancel follows completion.
     */
    private boolean finished;

    public TreeFellingJob(ServerLevel level, ServerPlayer player, ItemStack tool,
                          BlockPos origin, List<BlockPos> logs, List<BlockPos> leaves) {
        this.level = level;
        this.player = player;
        this.tool = tool;
        this.origin = origin;
        this.logs = logs;
        this.leaves = leaves;
        this.creative = player.isCreative();
    }

    /**
     * Called every server tick. Returns true when the job is complete.
     */
    boolean tick() {
        // Only one phase runs per tick; leaves start on the tick after the last log entry is
        // passed.
        if (logIndex < logs.size()) {
            processLogs();
        } else if (leafIndex < leaves.size()) {
            processLeaves();
        }

        if (logIndex >= logs.size() && leafIndex >= leaves.size()) {
            spawnDrops();
            return true;
        }

        // Stop if the tool broke mid-felling
        if (logIndex < logs.size() && tool.isEmpty()) {
            spawnDrops();
            return true;
        }

        return false;
    }

    private void processLogs() {
        int perTick = ChainsawConfig.LOGS_PER_TICK.get();
        int processed = 0;

        // Positions skipped because they are unloaded or no longer logs still advance logIndex but
        // not processed, so one tick may scan more than perTick entries.
        while (logIndex < logs.size() && processed < perTick && !tool.isEmpty()) {
            BlockPos pos = logs.get(logIndex++);

            if (!level.isLoaded(pos)) continue;
            BlockState state = level.getBlockState(pos);
            if (!state.is(BlockTags.LOGS)) continue;

            if (!creative) {
                // Drops are computed with the tool before destruction, and destroyBlock is told
                // not to drop, so each block yields its items only through allDrops.
                allDrops.addAll(Block.getDrops(state, level, pos, level.getBlockEntity(pos), player, tool));
            }

            level.destroyBlock(pos, false, player);
            // One durability point per log; leaves cost none.
            tool.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
            processed++;
        }
    }

    private void processLeaves() {
        int perTick = ChainsawConfig.LEAVES_PER_TICK.get();
        int processed = 0;

        while (leafIndex < leaves.size() && processed < perTick) {
            BlockPos pos = leaves.get(leafIndex++);

            if (!level.isLoaded(pos)) continue;
            // Re-check: leaf could have decayed already
            BlockState state = level.getBlockState(pos);
            if (!state.is(BlockTags.LEAVES)) continue;

            if (!creative) {
                allDrops.addAll(Block.getDrops(state, level, pos, level.getBlockEntity(pos), player, tool));
            }

            level.destroyBlock(pos, false, player);
            processed++;
        }
    }

    /**
     * Flush already-collected drops and stop. Logs/leaves not yet processed remain in the world.
     */
    void cancel() {
        spawnDrops();
    }

    boolean isValid() {
        return !player.isRemoved() && level.isLoaded(origin);
    }

    private void spawnDrops() {
        if (finished) return;
        finished = true;

        for (ItemStack drop : mergeDrops(allDrops)) {
            Block.popResource(level, origin, drop);
        }
    }

    /**
     * Merge stacks of the same item up to their max stack size, so fewer
     * item entities are spawned.
     */
    private static List<ItemStack> mergeDrops(List<ItemStack> drops) {
        List<ItemStack> merged = new ArrayList<>();
        for (ItemStack drop : drops) {
            if (drop.isEmpty()) continue;
            int remaining = drop.getCount();
            for (ItemStack existing : merged) {
                if (remaining <= 0) break;
                if (!ItemStack.isSameItemSameComponents(existing, drop)) continue;
                // Example with a max stack of 64: two drops of 40 logs give a stack of 40, then 24
                // more move into it to reach 64 and the leftover 16 starts a new stack.
                int transfer = Math.min(remaining, existing.getMaxStackSize() - existing.getCount());
                if (transfer > 0) {
                    existing.grow(transfer);
                    remaining -= transfer;
                }
            }
            if (remaining > 0) {
                // Copied so the source drop is left untouched and the merged list holds its own
                // stacks.
                ItemStack newStack = drop.copy();
                newStack.setCount(remaining);
                merged.add(newStack);
            }
        }
        return merged;
    }
}
