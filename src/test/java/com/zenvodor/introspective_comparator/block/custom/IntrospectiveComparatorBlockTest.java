/*
 * Tests the comparator blocks' behaviour in small hand-built worlds. It covers placement and
 * support, outline shapes, the output in compare, subtract, inverted and through-conductor setups,
 * neighbour notification, mode cycling by hand, the wrench swap between normal and inverted, drops
 * and block entity saving. The Source block plays every input and counts the updates it gets.
 * world() puts one Source below a floor comparator facing north and a second Source to its east,
 * then settle() ticks the level so delayed updates have run before output() reads the signal.
 * input and side are recreated for each test, while the two loaded blocks are shared statics.
 */
package com.zenvodor.introspective_comparator.block.custom;

import static com.zenvodor.introspective_comparator.block.custom.IntrospectiveComparatorBlock.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.level.block.state.properties.AttachFace.*;
import static net.minecraft.world.level.block.state.properties.ComparatorMode.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zenvodor.introspective_comparator.IntrospectiveComparator;
import com.zenvodor.introspective_comparator.block.custom.entity.IntrospectiveComparatorInvertedBlockEntity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.ComparatorMode;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class IntrospectiveComparatorBlockTest {
    /**
     * The comparator always sits at POS, BELOW is the block it faces when mounted on the floor,
     * and HIT is the hit result used for every interaction.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static final BlockPos BELOW = POS.relative(DOWN);
    private static final BlockHitResult HIT = new BlockHitResult(POS);
    /**
     * Filled in by load() only after the mod is loaded, since the mod's block holders can't be
     * resolved before that.
     */
    private static Block comparator;
    private static Block inverted;

    // A host block with a settable comparator output and signal, counting the neighbour updates it gets.
    private static class Source extends Block {
        /**
         * output is what the comparator reads from this block, signal is its direct signal on
         * every side, and updates counts neighborChanged calls.
         */
        int output;
        int signal;
        int updates;

        Source() {
            super(BlockBehaviour.Properties.of());
        }

        protected boolean hasAnalogOutputSignal(BlockState state) {
            return true;
        }

        protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos, Direction direction) {
            return output;
        }

        protected boolean isSignalSource(BlockState state) {
            return true;
        }

        protected int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
            return signal;
        }

        /**
         * Counts every neighbour update, whatever block or orientation caused it.
         */
        protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, Orientation orientation, boolean movedByPiston) {
            updates++;
        }
    }

    private final Source input = new Source();
    private final Source side = new Source();

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load(Dist.CLIENT);
        comparator = IntrospectiveComparator.INTROSPECTIVE_COMPARATOR.get();
        inverted = IntrospectiveComparator.INTROSPECTIVE_COMPARATOR_INVERTED.get();
    }

    // A comparator on the floor facing north, reading the input below it (or below a conductor), with a side input east.
    private ServerLevel world(Block block, ComparatorMode mode, int inputPower, int sidePower, boolean throughConductor) {
        ServerLevel level = new ServerLevel();
        // Both Source values are set before any block goes in, and they last until the next
        // world() call or until a test changes them.
        input.output = inputPower;
        side.signal = sidePower;
        if (throughConductor) {
            // A plain block in BELOW serves as the conductor, and the input moves one block
            // further down.
            level.setBlock(BELOW, new Block(BlockBehaviour.Properties.of()).defaultBlockState(), 3);
        }
        level.setBlock(throughConductor ? BELOW.relative(DOWN) : BELOW, input.defaultBlockState(), 3);
        level.setBlock(POS.relative(EAST), side.defaultBlockState(), 3);
        // The comparator is placed last, with flag 3, after its input and side input exist, so its
        // first update already sees both.
        level.setBlock(POS, block.defaultBlockState().setValue(ATTACH_FACE, FLOOR).setValue(HORIZONTAL_FACING, NORTH).setValue(MODE_COMPARATOR, mode), 3);
        settle(level);
        return level;
    }

    private static void settle(Level level) {
        // Ticks exactly four times rather than until the level is idle; a setup that needs more
        // delayed steps would read a stale output.
        for (int i = 0; i < 4; i++) {
            level.tick();
        }
    }

    // The signal into the faced block below, checking that no other side gets one and that POWERED matches it.
    private static int output(ServerLevel level) {
        for (Direction direction : Direction.values()) {
            // Signals are queried by the direction pointing back from the receiver, so UP is what
            // the block below gets, and every other side must be 0.
            assertTrue(direction == UP || level.getSignal(POS, direction) == 0);
        }
        int signal = level.getSignal(POS, UP);
        // POWERED must be true exactly when the output is above 0.
        assertEquals(signal > 0, level.getBlockState(POS).getValue(POWERED));
        return signal;
    }

    // Places the comparator from its item with the input block on the given sides; air where it is refused.
    private BlockState place(Level level, Direction clickedFace, Direction horizontal, Direction look, Direction... supports) {
        // Puts the input Source on each support side so the placement has something to attach to.
        for (Direction support : supports) {
            level.setBlock(POS.relative(support), input.defaultBlockState(), 3);
        }
        ((BlockItem) comparator.asItem()).place(new BlockPlaceContext(level, POS, clickedFace, horizontal, look));
        // If placement is refused, the position stays air, which the callers check.
        return level.getBlockState(POS);
    }

    private static List<Object> faceAndFacing(BlockState state) {
        // Only the attach face and facing are compared; mode and power are ignored.
        return List.of(state.getValue(ATTACH_FACE), state.getValue(HORIZONTAL_FACING));
    }

    @Test
    void placementFacesWhereThePlayerLooksElseTheClickedFaceAndIsRefusedWithoutSupport() {
        // Arguments are clicked face, horizontal look, nearest look and supports: looking north at
        // a support to the north gives a wall mount facing north.
        assertEquals(List.of(WALL, NORTH), faceAndFacing(place(new ServerLevel(), SOUTH, NORTH, NORTH, NORTH)));
        // Looking down at a floor support gives a floor mount whose facing, west, comes from the
        // horizontal look.
        assertEquals(List.of(FLOOR, WEST), faceAndFacing(place(new ServerLevel(), UP, WEST, DOWN, DOWN)));
        assertEquals(List.of(CEILING, EAST), faceAndFacing(place(new ServerLevel(), DOWN, EAST, UP, UP)));
        // Looking south finds no support there, only above, so the clicked face picks the ceiling,
        // and the facing still follows the horizontal look, south.
        assertEquals(List.of(CEILING, SOUTH), faceAndFacing(place(new ServerLevel(), DOWN, SOUTH, SOUTH, UP)));
        // With no supports at all, placement is refused and the position stays air.
        assertSame(Blocks.AIR, place(new ServerLevel(), UP, NORTH, DOWN).getBlock());

        // On a client nothing reacts to the new block, so only setPlacedBy can schedule its tick.
        Level client = new Level(true);
        // The input below reads 5, so the comparator placed on the client has an input from its
        // first moment.
        input.output = 5;
        place(client, UP, NORTH, DOWN, DOWN);
        assertTrue(client.getBlockTicks().willTickThisTick(POS, comparator));
    }

    @Test
    void outlineHasTwelveShapesByAttachFaceAndFacing() {
        // 3 faces times 4 facings give 12; any other count means two pairs share a shape or the
        // shape varies with mode or power.
        assertEquals(12, comparator.getStateDefinition().getPossibleStates().stream().map(state -> state.getShape(new ServerLevel(), POS)).distinct().count());
    }

    @Test
    void outputComparesOrSubtractsTheSideInputInvertsAndReadsThroughAConductor() {
        // In compare mode, the rear input 9 passes because the side input 4 is not greater.
        assertEquals(9, output(world(comparator, COMPARE, 9, 4, false)));
        // The side input 12 exceeds the rear input 9, so compare mode gives 0.
        assertEquals(0, output(world(comparator, COMPARE, 9, 12, false)));
        // Subtract mode gives 9 minus 4, which is 5.
        assertEquals(5, output(world(comparator, SUBTRACT, 9, 4, false)));
        // The inverted block, with rear 9 and no side input, gives 15 minus 9, which is 6.
        assertEquals(6, output(world(inverted, COMPARE, 9, 0, false)));
        // Through the conductor, the comparator still reads the 9 from two blocks down.
        assertEquals(9, output(world(comparator, COMPARE, 9, 0, true)));
    }

    @Test
    void notifiesTheFacedBlockAndItsNeighboursUnlessTheNotifyEventIsCancelled() {
        // beyond sits below the input, one step past the faced block, to show that the
        // notification also reaches the faced block's neighbours.
        Source beyond = new Source();
        for (boolean cancelled : new boolean[] {false, true}) {
            ServerLevel level = new ServerLevel();
            // Flag 2 sends no neighbour updates, so only the comparator's own placement can move
            // the counters.
            level.setBlock(BELOW, input.defaultBlockState(), 2);
            level.setBlock(BELOW.relative(DOWN), beyond.defaultBlockState(), 2);
            // The counters are reset each round because both Source instances carry over between
            // rounds.
            input.updates = beyond.updates = 0;
            // Listeners stay on the bus after their round, so the level check confines the
            // cancelling listener to the second round's level.
            NeoForge.EVENT_BUS.addListener(BlockEvent.NeighborNotifyEvent.class, event -> event.setCanceled(cancelled && event.getLevel() == level));
            level.setBlock(POS, comparator.defaultBlockState(), 2);
            // Both counters must move when the event is not cancelled, and neither may move when
            // it is.
            assertEquals(List.of(!cancelled, !cancelled), List.of(input.updates > 0, beyond.updates > 0));
        }
    }

    @Test
    void emptyHandUseCyclesTheModeWithAClickUnlessThePlayerMayNotBuild() {
        // Starts in compare mode with rear 9 and side 4, which gives an output of 9.
        ServerLevel level = world(comparator, COMPARE, 9, 4, false);
        Player player = new Player();
        // The first use switches to subtract mode, so 9 minus 4 gives 5; the second use returns to
        // compare mode and 9.
        assertEquals(InteractionResult.SUCCESS, level.getBlockState(POS).useWithoutItem(level, player, HIT));
        assertEquals(5, output(level));
        level.getBlockState(POS).useWithoutItem(level, player, HIT);
        assertEquals(9, output(level));
        // Each recorded sound is its id and pitch: 0.55 for the click into subtract mode and 0.5
        // for the click back to compare mode.
        assertEquals(List.of("block.comparator.click 0.55", "block.comparator.click 0.5"), level.sounds);

        // A player who may not build gets PASS, and the mode stays compare.
        player.getAbilities().mayBuild = false;
        assertEquals(InteractionResult.PASS, level.getBlockState(POS).useWithoutItem(level, player, HIT));
        assertEquals(COMPARE, level.getBlockState(POS).getValue(MODE_COMPARATOR));
    }

    @Test
    void wrenchSwapsNormalAndInvertedKeepingFaceFacingAndModeAndOnlyClicksOnTheClient() {
        // This item qualifies as a wrench through the configure ability alone, with no tag.
        Item configuring = new Item(new Item.Properties().setId(Identifier.fromNamespaceAndPath("test", "configuring"))) {
            public boolean canPerformAction(ItemStack stack, ItemAbility ability) {
                return ability.equals(IntrospectiveComparator.WRENCH_CONFIGURE_ABILITY);
            }
        };
        // This second item qualifies as a wrench only through the wrench item tag.
        Item tagged = new Item(new Item.Properties().setId(Identifier.fromNamespaceAndPath("test", "tagged")));
        // Added to the shared tag, so the item stays a wrench for any later test.
        Tags.Items.TOOLS_WRENCH.entries().add(tagged);
        ServerLevel level = world(comparator, SUBTRACT, 9, 4, false);
        BlockState before = level.getBlockState(POS);
        Player player = new Player();

        // A bowl is not a wrench, so the block hands the interaction on to the empty-hand use.
        assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, before.useItemOn(new ItemStack(Items.BOWL), level, player, InteractionHand.MAIN_HAND, HIT));
        before.useItemOn(new ItemStack(configuring), level, player, InteractionHand.MAIN_HAND, HIT);
        BlockState swapped = level.getBlockState(POS);
        // The swap keeps the attach face, facing and mode, and only the block changes.
        assertEquals(List.of(inverted, FLOOR, NORTH, SUBTRACT),
                List.of(swapped.getBlock(), swapped.getValue(ATTACH_FACE), swapped.getValue(HORIZONTAL_FACING), swapped.getValue(MODE_COMPARATOR)));
        // The tagged item swaps the block back to the normal one.
        swapped.useItemOn(new ItemStack(tagged), level, player, InteractionHand.MAIN_HAND, HIT);
        assertSame(comparator, level.getBlockState(POS).getBlock());

        // On a client level, the wrench only plays a sound: the state stays the same instance, and
        // one stone place sound at pitch 0.5 is recorded.
        Level client = new Level(true);
        client.setBlock(POS, before, 3);
        before.useItemOn(new ItemStack(tagged), client, player, InteractionHand.MAIN_HAND, HIT);
        assertSame(before, client.getBlockState(POS));
        assertEquals(List.of("block.stone.place 0.5"), client.sounds);
    }

    @Test
    void dropsItsItemAndIsRemovedWhenItsSupportGoes() {
        ServerLevel level = world(comparator, COMPARE, 9, 0, false);
        // Removing the support below drops the comparator's item and leaves air at POS.
        level.removeBlock(BELOW, false);
        assertEquals(List.of(comparator.asItem()), level.drops);
        assertSame(Blocks.AIR, level.getBlockState(POS).getBlock());
    }

    @Test
    void blockEntitySavesPowerAndLoadsItWithADefaultPerBlock() {
        BlockEntity entity = world(comparator, COMPARE, 9, 0, false).getBlockEntity(POS);
        // The saved tag holds only the power, which is 9 after settling on a rear input of 9.
        assertEquals(Map.of("power", 9), entity.saveWithoutMetadata());
        // Loading an empty tag falls back to the block's default power, which is 0 for the normal
        // block.
        entity.loadWithComponents(Map.of());
        assertEquals(Map.of("power", 0), entity.saveWithoutMetadata());
        // A fresh inverted entity, outside any level, falls back to a default of 15 instead.
        entity = new IntrospectiveComparatorInvertedBlockEntity(POS, inverted.defaultBlockState());
        entity.loadWithComponents(Map.of());
        assertEquals(Map.of("power", 15), entity.saveWithoutMetadata());
    }

    @Test
    void outputChangeOfTheFacedBlockIsPickedUpDirectlyAndThroughAConductor() {
        // Each round drops the input's reading from 9 to 3, both with the comparator directly
        // above the input and with a conductor in between.
        for (boolean throughConductor : new boolean[] {false, true}) {
            ServerLevel level = world(comparator, COMPARE, 9, 0, throughConductor);
            input.output = 3;
            // The update starts at the Source rather than at the comparator, so the comparator
            // must pick the change up as a neighbour or through the conductor.
            level.updateNeighbourForOutputSignal(throughConductor ? BELOW.relative(DOWN) : BELOW, input);
            settle(level);
            assertEquals(3, output(level));
        }
    }
}
