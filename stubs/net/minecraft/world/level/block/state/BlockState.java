// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.redstone.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public record BlockState(Block getBlock, Map<Property<?>, Comparable<?>> values) {
    public boolean is(Block block) {
        return getBlock == block;
    }

    public boolean is(Supplier<? extends Block> block) {
        return getBlock == block.get();
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        // A property the state lacks gives null here; Minecraft throws IllegalArgumentException.
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        // No check that the property belongs to the block or that the value is allowed; Minecraft
        // throws on both.
        return with(property, value);
    }

    public <T extends Comparable<T>> BlockState cycle(Property<T> property) {
        List<T> possibleValues = property.getPossibleValues();
        return setValue(property, possibleValues.get((possibleValues.indexOf(getValue(property)) + 1) % possibleValues.size()));
    }

    /**
     * Builds a new state on each call, so states compare by value, not as shared instances as in
     * Minecraft.
     */
    BlockState with(Property<?> property, Comparable<?> value) {
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(getBlock, changed);
    }

    public boolean hasBlockEntity() {
        return getBlock instanceof EntityBlock;
    }

    /**
     * Reads a flag of the block and ignores level and position; Minecraft evaluates a predicate
     * for each state.
     */
    public boolean isRedstoneConductor(BlockGetter level, BlockPos pos) {
        return getBlock.properties.isRedstoneConductor;
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return getBlock.getShape(this, level, pos, CollisionContext.empty());
    }

    public boolean canSurvive(LevelReader level, BlockPos pos) {
        return getBlock.canSurvive(this, level, pos);
    }

    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        getBlock.onPlace(this, level, pos, oldState, movedByPiston);
    }

    public void affectNeighborsAfterRemoval(ServerLevel level, BlockPos pos, boolean movedByPiston) {
        getBlock.affectNeighborsAfterRemoval(this, level, pos, movedByPiston);
    }

    public void handleNeighborChanged(Level level, BlockPos pos, Block neighborBlock, Orientation orientation, boolean movedByPiston) {
        getBlock.neighborChanged(this, level, pos, neighborBlock, orientation, movedByPiston);
    }

    public void onNeighborChange(LevelReader level, BlockPos pos, BlockPos neighbor) {
        getBlock.onNeighborChange(this, level, pos, neighbor);
    }

    public boolean getWeakChanges(LevelReader level, BlockPos pos) {
        return getBlock.getWeakChanges(this, level, pos);
    }

    public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
        getBlock.tick(this, level, pos, random);
    }

    public boolean isSignalSource() {
        return getBlock.isSignalSource(this);
    }

    public int getSignal(BlockGetter level, BlockPos pos, Direction direction) {
        return getBlock.getSignal(this, level, pos, direction);
    }

    public int getDirectSignal(BlockGetter level, BlockPos pos, Direction direction) {
        return getBlock.getDirectSignal(this, level, pos, direction);
    }

    public boolean hasAnalogOutputSignal() {
        return getBlock.hasAnalogOutputSignal(this);
    }

    public int getAnalogOutputSignal(Level level, BlockPos pos, Direction direction) {
        return getBlock.getAnalogOutputSignal(this, level, pos, direction);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
        return getBlock.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
    }

    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hitResult) {
        return getBlock.useItemOn(stack, this, level, hitResult.getBlockPos(), player, hand, hitResult);
    }
}
