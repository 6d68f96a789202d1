// Stand-in for Minecraft's ExperimentalRedstoneUtils: no orientation without the experiment.
package net.minecraft.world.level.redstone;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class ExperimentalRedstoneUtils {
    /**
     * Always null here; Minecraft builds one when redstone experiments are enabled.
     */
    public static Orientation initialOrientation(Level level, Direction front, Direction up) {
        return null;
    }
}
