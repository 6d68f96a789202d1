// Stand-in for Minecraft's Orientation.
package net.minecraft.world.level.redstone;

public class Orientation {
}
