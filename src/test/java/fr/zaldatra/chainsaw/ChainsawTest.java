/*
 * Drives the Example host through fellings of a fresh 5-log oak with 122 leaves, grown before each
 * test, and compares logs left, leaves left and popped drops within 8 blocks as the one string
 * built by left. Tests post a break and then tick one at a time or until the scheduler reports no
 * job. One test also rewrites the config file and rebuilds the host, and one checks the files
 * written by data generation.
 */
package fr.zaldatra.chainsaw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.zaldatra.chainsaw.example.Example;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChainsawTest {
    private static final BlockPos BASE = new BlockPos(0, 64, 0);

    @TempDir
    Path gameFolder;
    private Example host;
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        host = new Example(gameFolder);
        level = Example.newLevel();
        Example.growOak(level, BASE, 5, 2);
        player = new ServerPlayer(Example.chainsawAxe(level), false);
    }

    private void tick() {
        host.gameBus.post(new ServerTickEvent.Post());
    }

    private String left(BlockPos pos) {
        return Example.count(level, BlockTags.LOGS, pos, 8) + " " + Example.count(level, BlockTags.LEAVES, pos, 8) + " "
                + level.items.stream().map(item -> item.getValue()).toList();
    }

    private String fell() {
        host.breakBlock(level, BASE, player);
        host.tickUntilDone(player);
        return left(BASE);
    }

    @Test
    void fellsLogsThenLeavesPerTickAndPopsMergedDropsAtTheBrokenLog() {
        host.breakBlock(level, BASE, player);
        tick();
        // After one tick two more logs are gone, yet only the broken log's own drop has popped.
        assertEquals("2 122 [1 oak_log]", left(BASE));
        host.tickUntilDone(player);
        // At the end the 4 felled logs come as one stack, and the 122 leaf sticks merge into
        // stacks of 64 and 58, all popped at BASE.
        assertEquals("0 0 [1 oak_log, 4 oak_log, 64 stick, 58 stick]", left(BASE));
        level.items.forEach(item -> assertEquals(BASE.asLong(), item.getKey().asLong()));
        // The damage is 1 from the hand break plus 1 for each of the 4 felled logs; the leaves add
        // none.
        assertEquals(5, player.getMainHandItem().getDamageValue());
    }

    @Test
    void creativeCollectsNothing() {
        player = new ServerPlayer(Example.chainsawAxe(level), true);
        // Everything is felled, but nothing drops.
        assertEquals("0 0 []", fell());
    }

    @Test
    void withoutTheEnchantment() {
        player = new ServerPlayer(new ItemStack(Items.DIAMOND_AXE), false);
        // Without the enchantment, only the broken log goes.
        assertEquals("4 122 [1 oak_log]", fell());
    }

    @Test
    void notALog() {
        // The block at (1, 68, 0) is a leaf one step from the trunk, so only it goes, dropping 1
        // stick.
        host.breakBlock(level, new BlockPos(1, 68, 0), player);
        host.tickUntilDone(player);
        assertEquals("5 121 [1 stick]", left(BASE));
    }

    @Test
    void aPillarWithPersistentLeaves() {
        level = Example.newLevel();
        Example.growOak(level, BASE, 5, 0);
        level.setBlock(new BlockPos(0, 69, 0), Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, true));
        player = new ServerPlayer(Example.chainsawAxe(level), false);
        // Radius 0 grows a bare pillar of 5 logs, so its only leaf is the persistent one set on
        // top; only the broken log is expected to go.
        assertEquals("4 1 [1 oak_log]", fell());
    }

    @Test
    void moreLogsThanMaxBlocks() {
        ChainsawConfig.MAX_BLOCKS.set(4);
        // The 5-log tree is over the limit of 4, so only the broken log goes.
        assertEquals("4 122 [1 oak_log]", fell());
    }

    @Test
    void aSecondLogBrokenWhileTheJobRuns() {
        BlockPos other = new BlockPos(20, 64, 0);
        Example.growOak(level, other, 5, 2);
        host.breakBlock(level, BASE, player);
        host.breakBlock(level, other, player);
        host.tickUntilDone(player);
        level.items.clear();
        // The first tree's drops are cleared, and the second tree, broken while the first job
        // runs, loses only that log.
        assertEquals("4 122 []", left(other));
    }

    @Test
    void aLeafNearerAnotherTreeStays() {
        // 3 steps from this tree's logs, 1 from another's
        level.setBlock(new BlockPos(3, 68, 0), Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.DISTANCE, 1));
        // The drops match a full fell, but the extra leaf stays.
        assertEquals("0 1 [1 oak_log, 4 oak_log, 64 stick, 58 stick]", fell());
    }

    @Test
    void destroyLeavesOffLeavesEveryLeaf() {
        ChainsawConfig.DESTROY_LEAVES.set(false);
        // The leaves stay and drop nothing, while the logs go as usual.
        assertEquals("0 122 [1 oak_log, 4 oak_log]", fell());
    }

    @Test
    void theAxeBreaking() {
        // Damage of 1559 plus 1 from the break leaves the 1561-durability axe one point short. The
        // expected 3 logs and two single-log drops after two ticks mean one more log is felled,
        // the axe breaks, and nothing follows.
        player.getMainHandItem().hurtAndBreak(1559, player, EquipmentSlot.MAINHAND);
        host.breakBlock(level, BASE, player);
        tick();
        tick();
        assertEquals("3 122 [1 oak_log, 1 oak_log]", left(BASE));
    }

    private void assertStoppedAfterOneTick(Runnable stop) {
        host.breakBlock(level, BASE, player);
        tick();
        stop.run();
        tick();
        tick();
        // One tick fells 2 logs; after stop runs, the later ticks fell nothing, and those 2 logs
        // drop as one stack.
        assertEquals("2 122 [1 oak_log, 2 oak_log]", left(BASE));
    }

    @Test
    void logout() {
        assertStoppedAfterOneTick(() -> host.gameBus.post(new PlayerEvent.PlayerLoggedOutEvent(player)));
    }

    @Test
    void theOriginUnloading() {
        assertStoppedAfterOneTick(() -> level.unloadChunk(BASE));
    }

    @Test
    void configFileHoldsTheFourSettingsAndEditsAreUsedOrDefaulted() throws IOException {
        Path file = gameFolder.resolve("config/chainsaw-common.toml");
        String written = Files.readString(file);
        for (String line : List.of("destroyLeaves = true", "maxBlocks = 512", "logsPerTick = 2", "leavesPerTick = 64",
                "#Leaves do not consume tool durability."))
            assertTrue(written.contains(line), line);
        // The count of 3 ticks shows that leavesPerTick 0 and the non-boolean destroyLeaves fall
        // back to 64 and true.
        Files.writeString(file, "logsPerTick = 4\nleavesPerTick = 0\ndestroyLeaves = 1\n");
        host = new Example(gameFolder);
        host.breakBlock(level, BASE, player);
        // 4 logs in one tick, then the leaves 64 a tick
        assertEquals(3, host.tickUntilDone(player));
    }

    @Test
    void dataGenerationWritesTheEnchantmentAndItsTwoTags() throws IOException {
        // The enchantment is written under data/chainsaw, while its two tags go under
        // data/minecraft.
        host.modBus.post(new GatherDataEvent.Client(gameFolder));
        String enchantment = Files.readString(gameFolder.resolve("data/chainsaw/enchantment/chainsaw.json"));
        for (String part : List.of("\"supported_items\": \"#minecraft:axes\"", "\"max_level\": 1",
                "\"enchantment.chainsaw.chainsaw\""))
            assertTrue(enchantment.contains(part), part);
        for (String tag : List.of("non_treasure", "tooltip_order"))
            assertEquals("{\"values\":[\"chainsaw:chainsaw\"]}", Files.readString(
                    gameFolder.resolve("data/minecraft/tags/enchantment/" + tag + ".json")).replaceAll("\\s", ""));
    }
}
