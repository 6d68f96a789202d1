// Stand-in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;

import com.mojang.math.*;

import java.util.*;

public class Shapes {
    /**
     * Ignores op: the result is always the union of the two box sets, kept as separate boxes,
     * while Minecraft applies the given operation.
     */
    public static VoxelShape join(VoxelShape first, VoxelShape second, BooleanOp op) {
        Set<List<Double>> boxes = new HashSet<>(first.boxes());
        boxes.addAll(second.boxes());
        return new VoxelShape(boxes);
    }

    public static VoxelShape rotate(VoxelShape shape, OctahedralGroup rotation) {
        int[] matrix = rotation.transformation();
        Set<List<Double>> boxes = new HashSet<>();
        for (List<Double> box : shape.boxes()) {
            List<Double> low = new ArrayList<>(), high = new ArrayList<>();
            for (int row = 0; row < 3; row++) {
                double from = 0.5, to = 0.5;
                for (int axis = 0; axis < 3; axis++) {
                    from += matrix[row * 3 + axis] * (box.get(axis) - 0.5);
                    to += matrix[row * 3 + axis] * (box.get(axis + 3) - 0.5);
                }
                low.add(Math.min(from, to));
                high.add(Math.max(from, to));
            }
            low.addAll(high);
            boxes.add(low);
        }
        return new VoxelShape(boxes);
    }
}
