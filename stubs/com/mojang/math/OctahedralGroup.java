// Stand-in for Mojang's OctahedralGroup: rotations as integer matrices, row by row.
package com.mojang.math;

public class OctahedralGroup {
    public static final OctahedralGroup IDENTITY = new OctahedralGroup(1, 0, 0, 0, 1, 0, 0, 0, 1);
    public static final OctahedralGroup BLOCK_ROT_X_90 = new OctahedralGroup(1, 0, 0, 0, 0, 1, 0, -1, 0);
    public static final OctahedralGroup BLOCK_ROT_X_180 = BLOCK_ROT_X_90.compose(BLOCK_ROT_X_90);
    public static final OctahedralGroup BLOCK_ROT_Y_90 = new OctahedralGroup(0, 0, -1, 0, 1, 0, 1, 0, 0);
    public static final OctahedralGroup BLOCK_ROT_Y_180 = BLOCK_ROT_Y_90.compose(BLOCK_ROT_Y_90);
    public static final OctahedralGroup BLOCK_ROT_Y_270 = BLOCK_ROT_Y_180.compose(BLOCK_ROT_Y_90);

    private final int[] matrix;

    private OctahedralGroup(int... matrix) {
        this.matrix = matrix;
    }

    public int[] transformation() {
        return matrix;
    }

    /**
     * Each call builds a new object, so equal rotations are not ==, unlike Minecraft's enum, whose
     * compose returns one of its constants.
     */
    public OctahedralGroup compose(OctahedralGroup that) {
        int[] product = new int[9];
        for (int i = 0; i < 9; i++) {
            for (int k = 0; k < 3; k++) {
                product[i] += matrix[i / 3 * 3 + k] * that.matrix[k * 3 + i % 3];
            }
        }
        return new OctahedralGroup(product);
    }
}
