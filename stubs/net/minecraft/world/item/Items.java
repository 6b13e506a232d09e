// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item OAK_LOG = new Item("oak_log", 64, 0);
    public static final Item STICK = new Item("stick", 64, 0);
    public static final Item DIAMOND_AXE = new Item("diamond_axe", 1, 1561);
}
