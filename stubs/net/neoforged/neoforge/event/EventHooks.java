// Stand-in for NeoForge's EventHooks.
package net.neoforged.neoforge.event;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;

public class EventHooks {
    public static BlockEvent.NeighborNotifyEvent onNeighborNotify(Level level, BlockPos pos, BlockState state, EnumSet<Direction> notifiedSides, boolean forceRedstoneUpdate) {
        return NeoForge.EVENT_BUS.post(new BlockEvent.NeighborNotifyEvent(level, pos, state, notifiedSides, forceRedstoneUpdate));
    }
}
