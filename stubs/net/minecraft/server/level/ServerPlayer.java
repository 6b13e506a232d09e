// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    /**
     * Unlike Minecraft's, takes only held item and creative flag.
     */
    public ServerPlayer(ItemStack mainHandItem, boolean creative) {
        super(mainHandItem, creative);
    }
}
