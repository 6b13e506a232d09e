// Stand-in for Minecraft's Player: never removed here.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public class Player {
    private final UUID uuid = UUID.randomUUID();
    private final ItemStack mainHandItem;
    private final boolean creative;

    public Player(ItemStack mainHandItem, boolean creative) {
        this.mainHandItem = mainHandItem;
        this.creative = creative;
    }

    public UUID getUUID() { return uuid; }

    public boolean isCreative() { return creative; }

    public boolean isRemoved() { return false; }

    /**
     * Fixed at construction, while Minecraft reads the selected inventory slot.
     */
    public ItemStack getMainHandItem() { return mainHandItem; }
}
