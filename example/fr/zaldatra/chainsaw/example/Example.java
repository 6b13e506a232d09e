// The host's part, as NeoForge and the server do it: fell [trunk] [radius] [creative|plain], datagen <folder>.
package fr.zaldatra.chainsaw.example;

import fr.zaldatra.chainsaw.Chainsaw;
import fr.zaldatra.chainsaw.datagen.ModDataGenerators;
import fr.zaldatra.chainsaw.enchantment.ModEnchantments;
import fr.zaldatra.chainsaw.enchantment.TreeFellingScheduler;
import fr.zaldatra.chainsaw.event.TreeFellingHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class Example {
    /**
     * There are two separate buses: modBus carries setup and data generation, while gameBus
     * carries the break and tick events that the felling classes react to.
     */
    public final IEventBus modBus = BusBuilder.builder().build();
    public final IEventBus gameBus = BusBuilder.builder().build();

    public Example(Path gameFolder) {
        // Chainsaw is built on modBus with a container whose config folder is gameFolder/config,
        // where the test finds chainsaw-common.toml once this constructor has run.
        new Chainsaw(modBus, new ModContainer(Chainsaw.MODID, gameFolder.resolve("config")));
        modBus.register(ModDataGenerators.class);
        // Both felling classes must be registered here, or the event from breakBlock and the ticks
        // from tickUntilDone reach nothing.
        gameBus.register(TreeFellingHandler.class);
        gameBus.register(TreeFellingScheduler.class);
    }

    public static ServerLevel newLevel() {
        // Only the enchantment registry exists, filled by ModEnchantments.bootstrap, so that
        // chainsawAxe can find CHAINSAW in a level made here.
        return new ServerLevel(new RegistrySetBuilder().add(Registries.ENCHANTMENT, ModEnchantments::bootstrap).build());
    }

    public static ItemStack chainsawAxe(ServerLevel level) {
        ItemStack axe = new ItemStack(Items.DIAMOND_AXE);
        // The level must come from newLevel, or the registry lookup or the final get throws.
        axe.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(ModEnchantments.CHAINSAW).get(), 1);
        return axe;
    }

    // Leaves within radius of the top log, each with its distance to the nearest log.
    public static void growOak(ServerLevel level, BlockPos base, int trunk, int radius) {
        // For example, base y 64, trunk 5 and radius 2 give top 68, logs at y 64 to 68, and leaves
        // in the 5 by 5 layers y 66 to 70: 24 + 24 + 24 + 25 + 25 = 122 leaves.
        int top = base.getY() + trunk - 1;
        for (int x = -radius; x <= radius; x++)
            for (int y = base.getY(); y <= top + radius; y++)
                for (int z = -radius; z <= radius; z++) {
                    // This is the Manhattan step count to the trunk plus the height above the top
                    // log, so a corner at y 70 with x and z both 2 gives 6.
                    int distance = Math.abs(x) + Math.abs(z) + Math.max(0, y - top);
                    BlockPos pos = new BlockPos(base.getX() + x, y, base.getZ() + z);
                    // Only x = z = 0 at or below top gives 0, so the trunk is the column from base
                    // to top; cells off the trunk below top - radius stay air.
                    if (distance == 0)
                        level.setBlock(pos, Blocks.OAK_LOG.defaultBlockState());
                    else if (y >= top - radius)
                        level.setBlock(pos, Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.DISTANCE, Math.min(distance, 7)));
                }
    }

    /**
     * Counts tagged blocks in the cube of side 2 * reach + 1 around center, so reach 7 checks 15 *
     * 15 * 15 cells.
     */
    public static int count(ServerLevel level, TagKey<Block> tag, BlockPos center, int reach) {
        int found = 0;
        for (int x = -reach; x <= reach; x++)
            for (int y = -reach; y <= reach; y++)
                for (int z = -reach; z <= reach; z++)
                    if (level.getBlockState(new BlockPos(center.getX() + x, center.getY() + y, center.getZ() + z)).is(tag))
                        found++;
        return found;
    }

    // As the server breaks a block: the event, the block with its drops (none in creative), 1 durability.
    public void breakBlock(ServerLevel level, BlockPos pos, ServerPlayer player) {
        // The state is read and the event posted before destroyBlock runs, so listeners still see
        // the log in place.
        gameBus.post(new BreakBlockEvent(level, pos, level.getBlockState(pos), player));
        level.destroyBlock(pos, !player.isCreative(), player);
        player.getMainHandItem().hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
    }

    public int tickUntilDone(ServerPlayer player) {
        int ticks = 0;
        // Posts end-of-tick events while the scheduler reports a job for this player, and stops at
        // 100000 so an endless job cannot hang. It returns the number of ticks posted, or 0 if no
        // job was started.
        for (; TreeFellingScheduler.isActive(player.getUUID()) && ticks < 100_000; ticks++)
            gameBus.post(new ServerTickEvent.Post());
        return ticks;
    }

    public static void main(String[] args) throws IOException {
        Example host = new Example(Path.of("run"));
        if (args.length > 0 && args[0].equals("datagen")) {
            // The datagen mode needs a folder in args[1], and this line throws without one.
            host.modBus.post(new GatherDataEvent.Client(Path.of(args[1])));
            System.out.println("wrote " + Files.walk(Path.of(args[1])).filter(Files::isRegularFile).toList());
            return;
        }
        // Felling reads args[1] as the trunk height and args[2] as the leaf radius that is added
        // to make reach; args[0] is not checked. With no arguments the trunk is 5, the radius 2
        // and reach 7.
        int trunk = args.length > 1 ? Integer.parseInt(args[1]) : 5;
        int reach = trunk + (args.length > 2 ? Integer.parseInt(args[2]) : 2);
        String mode = args.length > 3 ? args[3] : "";
        ServerLevel level = newLevel();
        BlockPos base = new BlockPos(0, 64, 0);
        growOak(level, base, trunk, reach - trunk);
        // Mode plain gives an unenchanted axe and mode creative gives a creative player; any other
        // mode gives an enchanted axe in survival.
        ItemStack axe = mode.equals("plain") ? new ItemStack(Items.DIAMOND_AXE) : chainsawAxe(level);
        ServerPlayer player = new ServerPlayer(axe, mode.equals("creative"));
        host.breakBlock(level, base, player);
        System.out.println("ticks: " + host.tickUntilDone(player) + ", logs left: " + count(level, BlockTags.LOGS, base, reach)
                + ", leaves left: " + count(level, BlockTags.LEAVES, base, reach));
        System.out.println(axe.isEmpty() ? "axe broke" : "axe damage: " + axe.getDamageValue());
        // Each drop is printed with the position it was popped at.
        level.items.forEach(item -> System.out.println("popped " + item.getValue() + " at " + item.getKey()));
    }
}
