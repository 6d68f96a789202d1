// Stand-in for NeoForge's BlockEvent.
package net.neoforged.neoforge.event.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.bus.api.*;

public abstract class BlockEvent extends Event {
    private final Level level;

    protected BlockEvent(Level level) {
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }

    public static class NeighborNotifyEvent extends BlockEvent implements ICancellableEvent {
        /**
         * Keeps only level; NeoForge's event also exposes pos, state and sides.
         */
        public NeighborNotifyEvent(Level level, BlockPos pos, BlockState state, EnumSet<Direction> notifiedSides, boolean forceRedstoneUpdate) {
            super(level);
        }
    }
}
