// Stand-in for Minecraft's Redstone.
package net.minecraft.world.level.redstone;

public class Redstone {
    public static final int SIGNAL_MAX = 15;
}
