// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.redstone.*;
import net.minecraft.world.ticks.*;

public class Level implements LevelReader, SignalGetter {
    public final List<String> sounds = new ArrayList<>();
    public final List<Item> drops = new ArrayList<>();
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<List<Object>, Long> scheduledTicks = new LinkedHashMap<>();
    private long gameTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState oldState = getBlockState(pos);
        if (oldState.equals(state)) {
            return false;
        }
        blocks.put(pos, state);
        if (oldState.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                blockEntities.put(pos, entityBlock.newBlockEntity(pos, state));
            }
            if (this instanceof ServerLevel serverLevel) {
                oldState.affectNeighborsAfterRemoval(serverLevel, pos, false);
            }
        }
        if (!clientSide) {
            state.onPlace(this, pos, oldState, false);
        }
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
            updateNeighborsAt(pos, state.getBlock());
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // isMoving is ignored and the spot always becomes air; Minecraft leaves a fluid's block,
        // such as water, in place.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_NEIGHBORS | Block.UPDATE_CLIENTS);
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduleTick(pos, block, delay, TickPriority.NORMAL);
    }

    /**
     * Priority is ignored; Minecraft orders due ticks by it.
     */
    public void scheduleTick(BlockPos pos, Block block, int delay, TickPriority priority) {
        scheduledTicks.putIfAbsent(List.of(pos, block), gameTime + delay);
    }

    public Level getBlockTicks() {
        return this;
    }

    /**
     * True for any pending tick; Minecraft's is true only for ticks due in the current tick.
     */
    public boolean willTickThisTick(BlockPos pos, Block block) {
        return scheduledTicks.containsKey(List.of(pos, block));
    }

    public void tick() {
        gameTime++;
        for (List<Object> key : List.copyOf(scheduledTicks.keySet())) {
            if (scheduledTicks.get(key) <= gameTime) {
                scheduledTicks.remove(key);
                BlockPos pos = (BlockPos) key.get(0);
                BlockState state = getBlockState(pos);
                if (state.getBlock() == key.get(1)) {
                    state.tick((ServerLevel) this, pos, new RandomSource());
                }
            }
        }
    }

    public void neighborChanged(BlockPos pos, Block neighborBlock, Orientation orientation) {
        getBlockState(pos).handleNeighborChanged(this, pos, neighborBlock, orientation, false);
    }

    public void updateNeighborsAt(BlockPos pos, Block block) {
        updateNeighborsAt(pos, block, null);
    }

    public void updateNeighborsAt(BlockPos pos, Block block, Orientation orientation) {
        // Visits sides in Direction order; Minecraft uses west, east, down, up, north, south.
        for (Direction direction : Direction.values()) {
            neighborChanged(pos.relative(direction), block, orientation);
        }
    }

    public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {
        // Covers all six sides; Minecraft's loop covers only the four horizontal ones.
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = pos.relative(direction);
            BlockState state = getBlockState(neighbor);
            state.onNeighborChange(this, neighbor, pos);
            if (state.isRedstoneConductor(this, neighbor)) {
                BlockPos beyond = neighbor.relative(direction);
                BlockState beyondState = getBlockState(beyond);
                if (beyondState.getWeakChanges(this, beyond)) {
                    beyondState.onNeighborChange(this, beyond, pos);
                }
            }
        }
    }

    /**
     * Records name and pitch instead of playing anything.
     */
    public void playSound(Player player, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound + " " + pitch);
    }
}
