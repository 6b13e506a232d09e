// Stand-in for Minecraft's LevelAccessor: type only.
package net.minecraft.world.level;

public interface LevelAccessor {
}
