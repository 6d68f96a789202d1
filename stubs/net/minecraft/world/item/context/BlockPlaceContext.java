// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public record BlockPlaceContext(Level getLevel, BlockPos getClickedPos, Direction getClickedFace,
        Direction getHorizontalDirection, Direction getNearestLookingDirection) {
}
