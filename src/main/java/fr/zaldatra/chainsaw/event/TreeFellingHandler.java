package fr.zaldatra.chainsaw.event;

import fr.zaldatra.chainsaw.Chainsaw;
import fr.zaldatra.chainsaw.ChainsawConfig;
import fr.zaldatra.chainsaw.enchantment.ModEnchantments;
import fr.zaldatra.chainsaw.enchantment.TreeFellingJob;
import fr.zaldatra.chainsaw.enchantment.TreeFellingScheduler;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/**
 * Starts a felling job when a player breaks a log while holding a main-hand tool that has the
 * Chainsaw enchantment.
 */
@EventBusSubscriber(modid = Chainsaw.MODID)
public class TreeFellingHandler {

    // 26-connectivity: all neighbors in 3x3x3 cube minus center
    // This ensures diagonal branches (e.g. oak) are fully detected
    private static final int[][] NEIGHBOR_OFFSETS = buildNeighborOffsets();

    // 6-connectivity: only face-adjacent neighbors, used for the leaf BFS
    private static final int[][] FACE_OFFSETS = {
            {1, 0, 0}, {-1, 0, 0},
            {0, 1, 0}, {0, -1, 0},
            {0, 0, 1}, {0, 0, -1}
    };

    /**
     * logPositions holds every visited log, including origin. logs excludes origin, which the
     * normal break removes.
     */
    private record TreeScanResult(List<BlockPos> logs, LongOpenHashSet logPositions) {}

    /**
     * Yields 26 offsets: the 27 cells of the cube minus the center.
     */
    private static int[][] buildNeighborOffsets() {
        int[][] offsets = new int[26][3];
        int i = 0;
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
                for (int dz = -1; dz <= 1; dz++)
                    if (dx != 0 || dy != 0 || dz != 0)
                        offsets[i++] = new int[]{dx, dy, dz};
        return offsets;
    }

    @SubscribeEvent
    public static void onBlockBreak(BreakBlockEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        // While this player's job runs, further log breaks stay plain vanilla breaks.
        if (TreeFellingScheduler.isActive(player.getUUID())) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        BlockState state = event.getState();
        if (!state.is(BlockTags.LOGS)) return;

        ItemStack tool = player.getMainHandItem();

        var enchantmentHolder = level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(ModEnchantments.CHAINSAW);
        // If the enchantment is missing from the registry, no felling happens.
        if (enchantmentHolder.isEmpty()) return;

        int enchLevel = tool.getEnchantmentLevel(enchantmentHolder.get());
        if (enchLevel <= 0) return;
        BlockPos origin = event.getPos();
        TreeScanResult scan = scanTree(level, origin);

        // An empty list means no other logs, too many logs, or too few natural leaves; in each
        // case the break stays vanilla.
        if (scan.logs().isEmpty()) return;

        // The leaf scan starts from logPositions, so leaves touching origin are included too.
        List<BlockPos> leaves = ChainsawConfig.DESTROY_LEAVES.get() ? findConnectedLeaves(level, scan.logPositions()) : List.of();

        TreeFellingJob job = new TreeFellingJob(level, player, tool, origin, scan.logs(), leaves);
        TreeFellingScheduler.submit(player.getUUID(), job);
    }

    /**
     * BFS with 26-connectivity to find all connected log blocks.
     * Abort if result exceeds max, or if it looks like a player build
     * (too few natural leaves next to the logs).
     *
     * Natural tree structure: logs have leaves. Player builds don't.
     * Detection: count distinct leaf neighbors of logs — if too few, it's a build.
     */
    private static TreeScanResult scanTree(ServerLevel level, BlockPos origin) {
        int maxBlocks = ChainsawConfig.MAX_BLOCKS.get();
        List<BlockPos> result = new ArrayList<>();
        LongOpenHashSet visitedLogs = new LongOpenHashSet();
        LongOpenHashSet naturalLeaves = new LongOpenHashSet();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        visitedLogs.add(origin.asLong());
        queue.add(origin);

        while (!queue.isEmpty()) {
            // Checked only before each poll, so up to 26 extra logs can be added first.
            if (visitedLogs.size() > maxBlocks) {
                return new TreeScanResult(List.of(), visitedLogs);
            }

            BlockPos current = queue.poll();
            for (int[] offset : NEIGHBOR_OFFSETS) {
                mutable.set(current.getX() + offset[0], current.getY() + offset[1], current.getZ() + offset[2]);
                long packed = mutable.asLong();
                // Each natural leaf is counted once, however many logs touch it.
                if (visitedLogs.contains(packed) || naturalLeaves.contains(packed)) continue;

                BlockState neighborState = level.getBlockState(mutable);
                if (neighborState.is(BlockTags.LOGS)) {
                    visitedLogs.add(packed);
                    BlockPos immutable = mutable.immutable();
                    result.add(immutable);
                    queue.add(immutable);
                } else if (isNaturalLeaf(neighborState)) {
                    naturalLeaves.add(packed);
                }
            }
        }

        // Require at least one natural leaf per three logs; player builds have few or none.
        int totalLogs = result.size() + 1; // +1 for origin
        // Example: 12 found logs plus origin gives 13, which requires 4 leaves. Tiny trees still
        // need at least 1.
        int requiredLeaves = Math.max(1, totalLogs / 3);
        if (naturalLeaves.size() < requiredLeaves) {
            return new TreeScanResult(List.of(), visitedLogs);
        }

        return new TreeScanResult(result, visitedLogs);
    }

    /**
     * BFS from the logs through face-adjacent natural leaves, using the vanilla
     * LeavesBlock distance encoding: a leaf is accepted only if the path distance
     * is at most 7 and not greater than its stored distance.
     */
    private static List<BlockPos> findConnectedLeaves(ServerLevel level, LongOpenHashSet logPositions) {
        List<BlockPos> result = new ArrayList<>();
        // Seeding visited with the logs keeps them out of the result and stops the search from
        // re-entering them.
        LongOpenHashSet visited = new LongOpenHashSet(logPositions); // exclude log blocks
        ArrayDeque<long[]> queue = new ArrayDeque<>();               // [packedPos, distanceToLog]
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        for (long logPacked : logPositions) {
            // Every log starts at distance 0, so the breadth-first order reaches each leaf first
            // by its shortest path to any scanned log.
            queue.add(new long[]{logPacked, 0});
        }

        while (!queue.isEmpty()) {
            long[] entry = queue.poll();
            long currentPacked = entry[0];
            int currentDistance = (int) entry[1];

            int cx = BlockPos.getX(currentPacked);
            int cy = BlockPos.getY(currentPacked);
            int cz = BlockPos.getZ(currentPacked);

            for (int[] offset : FACE_OFFSETS) {
                mutable.set(cx + offset[0], cy + offset[1], cz + offset[2]);
                long packed = mutable.asLong();

                if (visited.contains(packed)) continue;

                BlockState state = level.getBlockState(mutable);
                if (isNaturalLeaf(state)) {
                    int ourDistance = currentDistance + 1;

                    // 7 is the largest value LeavesBlock.DISTANCE can hold.
                    if (ourDistance <= 7) {
                        // Only accept if the leaf has no distance property, or our path is not longer than its stored distance
                        if (!state.hasProperty(LeavesBlock.DISTANCE) ||
                                ourDistance <= state.getValue(LeavesBlock.DISTANCE)) {
                            visited.add(packed);
                            result.add(mutable.immutable());
                            queue.add(new long[]{packed, ourDistance});
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Only leaves with PERSISTENT=false count; blocks without the property never count.
     */
    private static boolean isNaturalLeaf(BlockState state) {
        return state.is(BlockTags.LEAVES)
                && state.hasProperty(LeavesBlock.PERSISTENT)
                && !state.getValue(LeavesBlock.PERSISTENT);
    }
}
