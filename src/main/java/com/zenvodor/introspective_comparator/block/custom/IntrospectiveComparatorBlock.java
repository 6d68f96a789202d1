/*
 * Implements a floor, wall or ceiling mounted redstone block with compare and subtract modes, a
 * rotated shape per orientation, and a wrench swap to its inverted counterpart. Most power logic
 * lives in the IntrospectivePowerUtil held in util. setPlacedBy and neighborChanged ask it whether
 * power should change and schedule a tick, tick runs refreshOutputState, and that has util update
 * POWERED and then notifies only the faced block through updateNeighborAttachedTo. getSignal reads
 * the output level back through util whenever POWERED is set and the side is supported.
 */
package com.zenvodor.introspective_comparator.block.custom;

import com.mojang.math.OctahedralGroup;
import com.mojang.serialization.MapCodec;
import com.zenvodor.introspective_comparator.IntrospectiveComparator;
import com.zenvodor.introspective_comparator.block.custom.entity.IntrospectiveComparatorBlockEntity;
import com.zenvodor.introspective_comparator.item.custom.BlockItemWithToolTip;

import java.util.EnumSet;
import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.ComparatorMode;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.redstone.ExperimentalRedstoneUtils;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.ticks.TickPriority;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class IntrospectiveComparatorBlock extends Block implements EntityBlock {
    public static final String NAME = "introspective_comparator";

    public static final MapCodec<IntrospectiveComparatorBlock> CODEC = simpleCodec(IntrospectiveComparatorBlock::new);

    public static final EnumProperty<@NonNull AttachFace> ATTACH_FACE = BlockStateProperties.ATTACH_FACE;
    public static final EnumProperty<@NonNull Direction> HORIZONTAL_FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    public static final EnumProperty<@NonNull ComparatorMode> MODE_COMPARATOR = BlockStateProperties.MODE_COMPARATOR;
    /**
     * South-facing floor shape in pixel units: two full-width walls 9 high at z 0 to 2 and z 7 to
     * 9, bridged at y 7 to 9 across z 2 to 7; every entry in shapes is a rotation of it.
     */
    private static final VoxelShape SOUTH_FLOOR_SHAPE = Shapes.join(
        Shapes.join(
            Block.box(0, 0, 0, 16, 9, 2),
            Block.box(0, 0, 7, 16, 9, 9),
            BooleanOp.OR
        ),
        Block.box(0, 7, 2, 16, 9, 7),
        BooleanOp.OR
    );
    /**
     * Twelve rotations of the floor shape: entries 0 to 3 turn it about Y by 0, 90, 180 and 270
     * degrees, 4 to 7 add a 90 degree X rotation to each, and 8 to 11 combine a 180 degree X flip
     * with Y turns of 0, 270, 180 and 90; getShape relies on util.getShapeIndex using this order.
     */
    protected static final VoxelShape[] shapes = Stream.of(
            OctahedralGroup.IDENTITY,
            OctahedralGroup.BLOCK_ROT_Y_90,
            OctahedralGroup.BLOCK_ROT_Y_180,
            OctahedralGroup.BLOCK_ROT_Y_270,
            OctahedralGroup.IDENTITY.compose(OctahedralGroup.BLOCK_ROT_X_90),
            OctahedralGroup.BLOCK_ROT_Y_90.compose(OctahedralGroup.BLOCK_ROT_X_90),
            OctahedralGroup.BLOCK_ROT_Y_180.compose(OctahedralGroup.BLOCK_ROT_X_90),
            OctahedralGroup.BLOCK_ROT_Y_270.compose(OctahedralGroup.BLOCK_ROT_X_90),
            OctahedralGroup.BLOCK_ROT_X_180.compose(OctahedralGroup.IDENTITY),
            OctahedralGroup.BLOCK_ROT_X_180.compose(OctahedralGroup.BLOCK_ROT_Y_270),
            OctahedralGroup.BLOCK_ROT_X_180.compose(OctahedralGroup.BLOCK_ROT_Y_180),
            OctahedralGroup.BLOCK_ROT_X_180.compose(OctahedralGroup.BLOCK_ROT_Y_90)
    ).map(og -> Shapes.rotate(SOUTH_FLOOR_SHAPE, og)).toArray(VoxelShape[]::new);

    /**
     * Registers the block and a block item under the same NAME; block.get() is called only when
     * the item factory runs, after the block registry has been filled.
     */
    public static DeferredBlock<@NonNull Block> registerTo(DeferredRegister.@NonNull Blocks registry, DeferredRegister.@NonNull Items itemRegistry)
    {
        DeferredBlock<@NonNull Block> block = registry.registerBlock(NAME, IntrospectiveComparatorBlock::new);
        itemRegistry.registerItem(
                NAME,
                props -> new BlockItemWithToolTip(
                        block.get(),
                        props,
                        // Checks whether any registered item can act as a wrench; this scans the whole item registry.
                        () -> BuiltInRegistries.ITEM.stream()
                                .map(ItemStack::new)
                                .anyMatch(stack -> stack.canPerformAction(IntrospectiveComparator.WRENCH_CONFIGURE_ABILITY))
                )
        );

        return block;
    }

    /**
     * Set by a field initializer, so createUtil runs after Block's constructor but before this
     * constructor body; an override in a subclass runs before that subclass's own fields are set
     * and must not read them.
     */
    protected final IntrospectivePowerUtil util = createUtil();

    public IntrospectiveComparatorBlock(BlockBehaviour.Properties props)
    {
        // noOcclusion stops the open shape from hiding neighbouring faces, and MapColor.NONE
        // leaves the block off maps.
        super(props.noOcclusion().mapColor(MapColor.NONE));

        // Default is floor mounted, facing south, compare mode and unpowered, the orientation
        // SOUTH_FLOOR_SHAPE is drawn in.
        registerDefaultState(
                getStateDefinition().any()
                .setValue(HORIZONTAL_FACING, Direction.SOUTH)
                .setValue(ATTACH_FACE, AttachFace.FLOOR)
                .setValue(MODE_COMPARATOR, ComparatorMode.COMPARE)
                .setValue(POWERED, false)
        );
    }

    /**
     * Subclasses override this to configure util differently; it runs once per block instance.
     */
    protected IntrospectivePowerUtil createUtil() {
        return new IntrospectivePowerUtil(
                ATTACH_FACE,
                HORIZONTAL_FACING,
                POWERED,
                MODE_COMPARATOR,
                false
        );
    }

    protected @NonNull VoxelShape getShape(@NonNull BlockState state, @NonNull BlockGetter level, @NonNull BlockPos pos, @NonNull CollisionContext context) {
        // An index outside 0 to 11 falls back to the unrotated floor shape instead of throwing.
        int index = util.getShapeIndex(state);
        if (index >= 0 && index < shapes.length) {
            return shapes[index];
        }

        return SOUTH_FLOOR_SHAPE;
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<@NonNull Block, @NonNull BlockState> builder) {
        builder.add(HORIZONTAL_FACING, ATTACH_FACE, MODE_COMPARATOR, POWERED);
    }

    public void setPlacedBy(@NonNull Level level, @NonNull BlockPos pos, @NonNull BlockState state, @Nullable LivingEntity placer, @NonNull ItemStack stack) {
        // Placing does not power the block directly: if util says it should turn on, a tick one
        // game tick later runs refreshOutputState.
        if (util.shouldTurnOn(level, pos, state)) {
            level.scheduleTick(pos, this, 1);
        }
    }

    protected void onPlace(@NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull BlockState oldState, boolean isMoving) {
        // Notifies the faced block when this block is placed into the level.
        updateNeighborAttachedTo(level, pos, state);
    }

    /**
     * Objects.requireNonNull throws if the observer rejects the placement; returning null at the
     * end cancels placement.
     */
    @Override
    public @Nullable BlockState getStateForPlacement(@NonNull BlockPlaceContext context) {
        // Use the observer's placement to find the direction the player is placing in.
        Direction observerDirection = Objects.requireNonNull(Blocks.OBSERVER.getStateForPlacement(context)).getValue(BlockStateProperties.FACING);

        // Get the direction of our horizontal facing, based on how the observer was rotated.
        BlockState state = defaultBlockState()
                .setValue(HORIZONTAL_FACING, util.getHorizontalForPlacement(context, observerDirection))
                .setValue(ATTACH_FACE, util.getVerticalForPlacement(observerDirection));

        // If this state in its current location is not valid, try facing the clicked face.
        if (canSurvive(state, context.getLevel(), context.getClickedPos())) {
            return state;
        }
        // util may return null when there is no clicked-face alternative, which skips the second
        // attempt.
        AttachFace clickedFace = util.getVerticalForPlacementWhenNoWall(context);
        if (clickedFace != null) {
            BlockState secondAttemptState = state.setValue(ATTACH_FACE, clickedFace);
            if (canSurvive(secondAttemptState, context.getLevel(), context.getClickedPos())) {
                return secondAttemptState;
            }
        }
        // No valid placement was found.
        return null;
    }

    /**
     * Lets skylight pass down through the open shape.
     */
    protected boolean propagatesSkylightDown(@NonNull BlockState state) {
        return true;
    }

    /**
     * Every state counts as a signal source; whether anything is emitted is decided per side in
     * getSignal.
     */
    protected boolean isSignalSource(@NonNull BlockState state) {
        return true;
    }

    /**
     * Returning true asks NeoForge to deliver weak-change updates through onNeighborChange, which
     * forwards them to neighborChanged.
     */
    public boolean getWeakChanges(@NonNull BlockState state, @NonNull LevelReader level, @NonNull BlockPos pos) {
        return true;
    }

    /**
     * Redstone connects only on the two sides at right angles to HORIZONTAL_FACING; facing north,
     * that is east and west. A null direction never connects.
     */
    public boolean canConnectRedstone(@NonNull BlockState state, @NonNull BlockGetter level, @NonNull BlockPos pos, @Nullable Direction direction) {
        if (direction == null) {
            return false;
        }

        Direction facing = state.getValue(HORIZONTAL_FACING);
        return facing.getClockWise() == direction || facing.getCounterClockWise() == direction;
    }

    /**
     * Support from the attached block or floor, as util judges it, is checked first; only then
     * does the faced block count as support.
     */
    protected boolean canSurvive(@NonNull BlockState state, @NonNull LevelReader level, @NonNull BlockPos pos) {
        if (util.canSurviveOnAttachedOrFloor(state, level, pos)) {
            return true;
        }

        // Introspective Comparators can survive facing a block, unless it is air or another introspective comparator.
        BlockState facingBlock = level.getBlockState(pos.relative(util.getFacing(state)));
        return !facingBlock.is(Blocks.AIR) && !facingBlock.is(IntrospectiveComparator.INTROSPECTIVE_COMPARATOR);
    }

    /**
     * Ticks scheduled by setPlacedBy and neighborChanged arrive here.
     */
    protected void tick(@NonNull BlockState state, @NonNull ServerLevel level, @NonNull BlockPos pos, @NonNull RandomSource randomSource) {
        refreshOutputState(state, level, pos);
    }

    /**
     * Shared by tick and useWithoutItem; returning early when power is unchanged avoids
     * re-notifying the faced block on every neighbour update.
     */
    protected void refreshOutputState(@NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos) {
        // Only continue if the power state changes on this comparator.
        if (!util.hasPowerChanged(state, level, pos)) {
            return;
        }

        // Update the powered state to match the current state.
        util.updatePoweredState(level, state, pos);
        // updateNeighborAttachedTo uses the passed state only to find the facing; the event it
        // fires gets the current state read from the level.
        updateNeighborAttachedTo(level, pos, state);
    }

    /**
     * Notify only the block this comparator faces, and that block's neighbours.
     *
     * @param level  The level to operate in.
     * @param pos    The position in the level to notify from.
     * @param state  A state, which should be this block from the provided level and position.
     */
    protected void updateNeighborAttachedTo(@NonNull Level level, @NonNull BlockPos pos, @NonNull BlockState state) {
        Direction facing = util.getFacing(state);
        // NeoForge's neighbour-notify event reports only the faced direction and can cancel both
        // notifications below.
        if (EventHooks.onNeighborNotify(level, pos, level.getBlockState(pos), EnumSet.of(facing), false).isCanceled()) {
            return;
        }
        BlockPos neighbourPos = pos.relative(facing);
        // A null up direction leaves the orientation to its default, and the same orientation is
        // used for both calls.
        Orientation orientation = ExperimentalRedstoneUtils.initialOrientation(level, facing, null);
        // The faced block is updated first, then the six blocks around it, so a change passed
        // through a solid faced block also reaches blocks beyond it.
        level.neighborChanged(neighbourPos, this, orientation);
        level.updateNeighborsAt(neighbourPos, this, orientation);
    }

    /**
     * A supported block whose power changed schedules a tick 2 game ticks later. An unsupported
     * block drops its loot, passing its block entity when it has one, is removed, and updates all
     * six neighbours.
     */
    protected void neighborChanged(@NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Block neighborBlock, @Nullable Orientation orientation, boolean movedByPiston) {
        boolean canSurvive = state.canSurvive(level, pos);
        // && binds tighter than ||, so on the client this always returns; on the server it returns
        // only when the block survives and already has a tick due this tick.
        if (canSurvive && level.getBlockTicks().willTickThisTick(pos, this) || level.isClientSide()) {
            return;
        }
        if (canSurvive) {
            if (util.hasPowerChanged(state, level, pos)) {
                level.scheduleTick(pos, this, 2, TickPriority.NORMAL);
            }
        } else {
            dropResources(state, level, pos, state.hasBlockEntity() ? level.getBlockEntity(pos) : null);
            level.removeBlock(pos, false);

            for (Direction direction : Direction.values()) {
                level.updateNeighborsAt(pos.relative(direction), this);
            }
        }
    }

    public void onNeighborChange(@NonNull BlockState state, @NonNull LevelReader levelReader, @NonNull BlockPos pos, @NonNull BlockPos neighbor) {
        if (levelReader instanceof ServerLevel level) {
            // Runs only on a server level and forwards to neighborChanged with the neighbour's
            // block, no orientation and not moved by a piston.
            state.handleNeighborChanged(level, pos, levelReader.getBlockState(neighbor).getBlock(), null, false);
        }
    }

    protected int getSignal(BlockState blockState, @NonNull BlockGetter blockAccess, @NonNull BlockPos pos, @NonNull Direction side) {
        // Emits 0 while POWERED is false or on a side util does not support; otherwise it emits
        // the power util reads at this position.
        if (!blockState.getValue(POWERED) || !util.isSupportedOutputSide(blockState, side)) {
            return 0;
        }

        return util.getStoredPower(blockAccess, pos);
    }

    protected int getDirectSignal(@NonNull BlockState state, @NonNull BlockGetter level, @NonNull BlockPos pos, @NonNull Direction direction) {
        // Direct signal equals the weak signal, so the block strongly powers whatever it outputs
        // into.
        return getSignal(state, level, pos, direction);
    }

    protected @NonNull InteractionResult useWithoutItem(@NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull BlockHitResult hitResult) {
        // Players without build permission get PASS and leave the mode unchanged.
        if (!player.getAbilities().mayBuild) {
            return InteractionResult.PASS;
        }

        BlockState newState = state.cycle(MODE_COMPARATOR);
        // The click is pitched 0.55 when switching into subtract and 0.5 when switching back to
        // compare.
        float pitch = newState.getValue(MODE_COMPARATOR) == ComparatorMode.SUBTRACT ? 0.55F : 0.5F;

        level.playSound(player, pos, SoundEvents.COMPARATOR_CLICK, SoundSource.BLOCKS, 0.3F, pitch);
        // UPDATE_CLIENTS writes and syncs the state without neighbour updates; refreshOutputState
        // then recomputes from newState and notifies the faced block only if power changed.
        level.setBlock(pos, newState, Block.UPDATE_CLIENTS);
        refreshOutputState(newState, level, pos);

        return InteractionResult.SUCCESS;
    }

    @Override
    protected @NonNull InteractionResult useItemOn(@NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult hitResult) {
        if (!player.getAbilities().mayBuild) {
            return InteractionResult.PASS;
        }

        // Any item in the wrench tag, or one reporting the wrench-configure ability, swaps the
        // block; the neighbour notify uses the pre-swap state.
        if (stack.is(Tags.Items.TOOLS_WRENCH) || stack.canPerformAction(IntrospectiveComparator.WRENCH_CONFIGURE_ABILITY)) {
            swapTo(state, level, pos, player);
            updateNeighborAttachedTo(level, pos, state);
            return InteractionResult.PASS;
        }

        // Other items get the default handling.
        return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
    }

    /**
     * The client only plays a sound. The server removes the block, dropping its block entity, then
     * places the replacement with the same attach face, facing and mode. POWERED is not copied, so
     * it comes from the replacement's default state.
     */
    protected void swapTo(@NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player) {
        if (level.isClientSide()) {
            level.playSound(player, pos, SoundEvents.STONE_PLACE, SoundSource.BLOCKS, 0.3F, 0.5F);
        } else {
            level.removeBlock(pos, false);
            level.setBlock(
                    pos,
                    getWrenchBlockReplacement().defaultBlockState()
                            .setValue(ATTACH_FACE, state.getValue(ATTACH_FACE))
                            .setValue(HORIZONTAL_FACING, state.getValue(HORIZONTAL_FACING))
                            .setValue(MODE_COMPARATOR, state.getValue(MODE_COMPARATOR)),
                    Block.UPDATE_CLIENTS
            );
        }
    }

    /**
     * Subclasses override this to choose which block the wrench swaps into.
     */
    protected Block getWrenchBlockReplacement() {
        return IntrospectiveComparator.INTROSPECTIVE_COMPARATOR_INVERTED.get();
    }

    protected void affectNeighborsAfterRemoval(@NonNull BlockState state, @NonNull ServerLevel level, @NonNull BlockPos pos, boolean movedByPiston) {
        // Piston moves skip the notify.
        if (!movedByPiston) {
            updateNeighborAttachedTo(level, pos, state);
        }
    }

    protected @NonNull MapCodec<? extends IntrospectiveComparatorBlock> codec() {
        return CODEC;
    }

    public @NonNull BlockEntity newBlockEntity(@NonNull BlockPos blockPos, @NonNull BlockState blockState) {
        // Each placed block gets its own block entity, whose type is registered only for this
        // block.
        return new IntrospectiveComparatorBlockEntity(blockPos, blockState);
    }
}
