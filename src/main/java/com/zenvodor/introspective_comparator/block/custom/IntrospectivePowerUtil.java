package com.zenvodor.introspective_comparator.block.custom;

import com.zenvodor.introspective_comparator.block.custom.entity.PowerHavingBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.SignalGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.ComparatorMode;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.redstone.Redstone;

import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

/**
 * Holds the block-state properties so the same redstone logic serves both variants; inverted only
 * affects the front input.
 */
public record IntrospectivePowerUtil(
        EnumProperty<@NonNull AttachFace> face,
        EnumProperty<@NonNull Direction> horizontal,
        BooleanProperty powered,
        EnumProperty<@NonNull ComparatorMode> mode,
        boolean inverted) {

    /**
     * Gives the direction the front input is read from: DOWN for FLOOR, UP for CEILING, otherwise
     * the horizontal facing.
     */
    public Direction getFacing(@NonNull BlockState state) {
        Direction verticalFacing = faceToDirection(state.getValue(face));

        if (verticalFacing != null) {
            return verticalFacing;
        }

        return state.getValue(horizontal);
    }

    /**
     * Index = face offset * count of horizontal values + 2D value. With four values, WALL with 2D
     * value 2 gives 1*4 + 2 = 6.
     */
    public int getShapeIndex(@NonNull BlockState state) {
        return faceToOffset(state.getValue(face)) + state.getValue(horizontal).get2DDataValue();
    }

    public boolean canSurviveOnAttachedOrFloor(
            @NonNull BlockState state,
            @NonNull LevelReader level,
            @NonNull BlockPos pos) {

        // Non-WALL states always fail here.
        if(AttachFace.WALL != state.getValue(face)) {
            return false;
        }

        // A WALL block survives if the block below or the block in its facing direction is
        // anything other than Blocks.AIR.
        return !level.getBlockState(pos.relative(Direction.DOWN)).is(Blocks.AIR) ||
                !level.getBlockState(pos.relative(state.getValue(horizontal))).is(Blocks.AIR);
    }

    public Direction getHorizontalForPlacement(
            @NonNull BlockPlaceContext context,
            @NonNull Direction vanillaFacing) {

        // A click on a top or bottom face has no horizontal facing, so the player's look direction
        // is used.
        if (vanillaFacing == Direction.DOWN || vanillaFacing == Direction.UP) {
            return context.getHorizontalDirection();
        }

        return vanillaFacing;

    }

    public AttachFace getVerticalForPlacement(@NonNull Direction vanillaFacing) {
        return switch (vanillaFacing) {
            case UP -> AttachFace.CEILING;
            case DOWN -> AttachFace.FLOOR;
            default -> AttachFace.WALL;
        };
    }

    // Returns null when the clicked face is horizontal
    @Nullable
    public AttachFace getVerticalForPlacementWhenNoWall(@NonNull BlockPlaceContext context) {
        // The opposite of the clicked face is used: clicking a block's top gives DOWN, so FLOOR.
        return switch (context.getClickedFace().getOpposite()) {
            case UP -> AttachFace.CEILING;
            case DOWN -> AttachFace.FLOOR;
            default -> null;
        };
    }

    public void setStoredPower(@NonNull Level level, @NonNull BlockPos pos, @NonNull BlockState state) {
        // Does nothing if there is no block entity here or it does not implement
        // PowerHavingBlockEntity.
        if (level.getBlockEntity(pos) instanceof PowerHavingBlockEntity powerHavingBlockEntity) {
            powerHavingBlockEntity.setPower(getOutputPower(level, pos, state));
        }
    }

    public int getStoredPower(@NonNull BlockGetter getter, @NonNull BlockPos pos) {
        // Returns 0 with no block entity, even for the inverted variant whose own default is 15.
        return getter.getBlockEntity(pos) instanceof PowerHavingBlockEntity powerHavingBlockEntity
                ? powerHavingBlockEntity.getPower()
                : 0;
    }

    /**
     * Checks if the output power of this Introspective Comparator has changed.
     *
     * @param state   The current block state of the Introspective Comparator.
     * @param level   The level to access block entities and neighboring blocks.
     * @param pos     The position of the Introspective Comparator.
     * @return True if the power has changed, false otherwise.
     */
    public boolean hasPowerChanged(@NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos) {
        int newPower = getOutputPower(level, pos, state);
        int storedPower = getStoredPower(level, pos);

        return newPower != storedPower;
    }

    /**
     * Updates the "powered" state of the Introspective Comparator based on the redstone signals
     * from its front input and side inputs, and the current mode.
     *
     * @param level   The level to access block entities and neighboring blocks.
     * @param state   The current block state of the Introspective Comparator.
     * @param pos     The position of the Introspective Comparator.
     */
    public void updatePoweredState(@NonNull Level level, @NonNull BlockState state, @NonNull BlockPos pos) {
        boolean newPowered = shouldTurnOn(level, pos, state);
        boolean oldPowered = state.getValue(powered);

        // The stored power is refreshed on every call, even when the powered flag does not change.
        setStoredPower(level, pos, state);

        if (oldPowered != newPowered) {
            // UPDATE_CLIENTS alone does not notify neighbours; only the state is sent to clients.
            level.setBlock(pos, state.setValue(powered, newPowered), Block.UPDATE_CLIENTS);
        }
    }

    /**
     * Determines whether the Introspective Comparator should be powered on based on the redstone
     * signals and the comparator's mode.
     *
     * @param level The level to access block entities and neighboring blocks.
     * @param pos   The position of the Introspective Comparator.
     * @param state The current block state of the Introspective Comparator.
     * @return True if the comparator should be powered on, false otherwise.
     */
    public boolean shouldTurnOn(@NonNull Level level, @NonNull BlockPos pos, @NonNull BlockState state) {
        // Powered exactly when the computed output is non-zero.
        return getOutputPower(level, pos, state) != 0;
    }

    public boolean isSupportedOutputSide(@NonNull BlockState state, @NonNull Direction side) {
        // The switch covers every AttachFace, so there is no default branch. FLOOR outputs only
        // upward and CEILING only downward.
        return switch (state.getValue(face)) {
            case WALL -> state.getValue(horizontal).getOpposite() == side;
            case FLOOR -> side == Direction.UP;
            case CEILING -> side == Direction.DOWN;
        };
    }

    /**
     * Retrieves the input power from the block in front of the Introspective Comparator.
     * This is typically used to get the redstone signal strength from a connected block.
     *
     * @param level The level to access block entities and neighboring blocks.
     * @param pos   The position of the Introspective Comparator.
     * @param state The current block state of the Introspective Comparator.
     * @return The redstone signal strength from the input block, inverted if this comparator is
     * inverted; a missing signal counts as 0.
     */
    private int getInputPower(@NonNull Level level, @NonNull BlockPos pos, @NonNull BlockState state) {
        Direction direction = getFacing(state);

        BlockPos blockPos = pos.relative(direction);

        BlockState blockState = level.getBlockState(blockPos);
        // A block with an analog signal is read directly, even if it is also a conductor.
        if (blockState.hasAnalogOutputSignal()) {
            return handleSignalInversion(
                    blockState.getAnalogOutputSignal(level, blockPos, direction.getOpposite()));
        }

        // If the adjacent block is a conductor, read the block behind it instead
        if (blockState.isRedstoneConductor(level, blockPos)) {
            BlockPos twoAwayBlockPos = blockPos.relative(direction);
            BlockState twoAwayState = level.getBlockState(twoAwayBlockPos);
            if (twoAwayState.hasAnalogOutputSignal()) {
                return handleSignalInversion(
                        twoAwayState.getAnalogOutputSignal(level, twoAwayBlockPos, direction.getOpposite()));
            }
        }

        // With no readable signal the input is 0, which the inverted variant turns into 15.
        return handleSignalInversion(0);
    }

    private int handleSignalInversion(int power) {
        // Expects power in 0..SIGNAL_MAX, so the result stays in 0..15. For example, 3 becomes 12.
        return inverted ? Redstone.SIGNAL_MAX - power : power;
    }

    /**
     * Retrieves the highest redstone signal strength from the two side inputs of the Introspective Comparator.
     * The side inputs are located to the left and right of the front input.
     *
     * @param level The level to access block entities and neighboring blocks.
     * @param pos   The position of the Introspective Comparator.
     * @param state The current block state of the Introspective Comparator.
     * @return The highest signal strength from the side inputs, or 0 if no valid signal.
     */
    private int getSidePower(@NonNull SignalGetter level, @NonNull BlockPos pos, @NonNull BlockState state) {
        // The sides always come from the horizontal facing, even for FLOOR and CEILING placements.
        Direction facing = state.getValue(horizontal);

        Direction right = facing.getClockWise();
        Direction left = facing.getCounterClockWise();

        // Side inputs are read as control input signals
        int rightStrength = level.getControlInputSignal(pos.relative(right), right, false);

        int leftStrength = level.getControlInputSignal(pos.relative(left), left, false);

        return Math.max(rightStrength, leftStrength);
    }

    /**
     * Calculates the final output power of the Introspective Comparator based on the input power
     * from the front and the power from the side inputs, depending on the current mode.
     *
     * @param level The level to access block entities and neighboring blocks.
     * @param pos   The position of the Introspective Comparator.
     * @param state The current block state of the Introspective Comparator.
     * @return The final output power of the comparator, which is either the input power or
     * a modified value based on the side power and the comparator mode.
     */
    private int getOutputPower(@NonNull Level level, @NonNull BlockPos pos, @NonNull BlockState state) {
        int inputPower = getInputPower(level, pos, state);
        // A zero input short-circuits the side reads. For the inverted variant, a front signal of
        // 15 always gives 0.
        if(inputPower == 0) {
            return 0;
        }

        int sidePower = getSidePower(level, pos, state);

        return switch (state.getValue(mode)) {
            // Input 10 with side 4 gives COMPARE 10 and SUBTRACT 6. With side 12 both give 0.
            // Equal values pass in COMPARE.
            case COMPARE -> inputPower >= sidePower ? inputPower : 0;
            case SUBTRACT -> Math.max(inputPower - sidePower, 0);
        };
    }

    /**
     * Returns null for WALL, and getFacing then falls back to the horizontal property.
     */
    private Direction faceToDirection(@NonNull AttachFace attachFace) {
        return switch(attachFace) {
            case FLOOR -> Direction.DOWN;
            case CEILING -> Direction.UP;
            default -> null;
        };
    }

    private int faceToOffset(@NonNull AttachFace attachFace) {
        return switch (attachFace) {
            case FLOOR -> 0;
            case WALL -> 1;
            case CEILING -> 2;
        } * horizontal.getPossibleValues().size();
    }
}
