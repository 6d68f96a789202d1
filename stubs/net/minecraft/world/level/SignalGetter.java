// Stand-in for Minecraft's SignalGetter.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

public interface SignalGetter extends BlockGetter {
    default int getSignal(BlockPos pos, Direction direction) {
        return getBlockState(pos).getSignal(this, pos, direction);
    }

    /**
     * diodesOnly is ignored here, unlike Minecraft.
     */
    default int getControlInputSignal(BlockPos pos, Direction direction, boolean diodesOnly) {
        BlockState state = getBlockState(pos);
        return state.isSignalSource() ? state.getDirectSignal(this, pos, direction) : 0;
    }
}
