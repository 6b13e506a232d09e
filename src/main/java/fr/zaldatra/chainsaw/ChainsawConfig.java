/*
 * Declares the felling settings in one config spec built in the static initializer; the tree scan
 * reads the leaf switch and log cap, and the felling job reads the per-tick counts on every tick.
 */
package fr.zaldatra.chainsaw;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ChainsawConfig {
    /**
     * Assigned last, after every value has been defined on the builder, because build() only
     * covers what was defined before it.
     */
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue DESTROY_LEAVES;
    public static final ModConfigSpec.IntValue MAX_BLOCKS;
    public static final ModConfigSpec.IntValue LOGS_PER_TICK;
    public static final ModConfigSpec.IntValue LEAVES_PER_TICK;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        DESTROY_LEAVES = builder
                .comment(
                        "If true, the Chainsaw enchantment also destroys the tree's leaves.",
                        "Leaf drops (saplings, sticks, apples) are collected as well.")
                .define("destroyLeaves", true);

        // Kept within 1 to 4096 by the range; the scan gives up and fells nothing once it has
        // visited more than this many logs.
        MAX_BLOCKS = builder
                .comment(
                        "Maximum number of logs the enchantment can detect in one tree.",
                        "Trees larger than this are not felled (vanilla break only).",
                        "Increase for mega trees (4-sapling spruces can reach ~120 logs).")
                .defineInRange("maxBlocks", 512, 1, 4096);

        // With the default of 2 at 20 ticks per second, a 100-log tree takes 50 ticks, about 2.5
        // seconds.
        LOGS_PER_TICK = builder
                .comment(
                        "Number of logs destroyed per server tick during felling.",
                        "Lower values reduce lag spikes, higher values fell faster.",
                        "At 20 TPS, 32 logs/tick fells a 512-log tree in ~0.8 seconds.")
                .defineInRange("logsPerTick", 2, 1, 256);

        LEAVES_PER_TICK = builder
                .comment(
                        "Number of leaves destroyed per server tick after all logs are felled.",
                        "Leaves do not consume tool durability.")
                .defineInRange("leavesPerTick", 64, 1, 512);

        SPEC = builder.build();
    }

    private ChainsawConfig() {
    }
}
