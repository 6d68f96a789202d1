// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private static final Direction[] BY_2D_DATA = {SOUTH, WEST, NORTH, EAST};

    final int x, y, z;
    private final int data2d;

    Direction(int x, int y, int z, int data2d) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.data2d = data2d;
    }

    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }

    public int get2DDataValue() {
        return data2d;
    }

    /**
     * For UP or DOWN this returns SOUTH, where Minecraft throws IllegalStateException.
     */
    public Direction getClockWise() {
        return BY_2D_DATA[(data2d + 1) % 4];
    }

    public Direction getCounterClockWise() {
        return BY_2D_DATA[(data2d + 3) % 4];
    }
}
