/*
 * Defines the inverted variant of the introspective comparator. It keeps the parent block's
 * behaviour, but its power helper is built with the inverted flag, so the front signal is read as
 * 15 minus its strength. It also starts powered, creates the inverted block entity, and names the
 * plain comparator as its wrench replacement. registerTo adds the block and a same-named item to
 * the given registers.
 */
package com.zenvodor.introspective_comparator.block.custom;

import com.mojang.serialization.MapCodec;
import com.zenvodor.introspective_comparator.IntrospectiveComparator;
import com.zenvodor.introspective_comparator.block.custom.entity.IntrospectiveComparatorInvertedBlockEntity;
import com.zenvodor.introspective_comparator.item.custom.BlockItemWithToolTip;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jspecify.annotations.NonNull;

public class IntrospectiveComparatorInvertedBlock extends IntrospectiveComparatorBlock {
    public static final String NAME = "introspective_comparator_inverted";

    /**
     * Rebuilds the block from its properties alone. codec() returns this codec.
     */
    public static final MapCodec<IntrospectiveComparatorInvertedBlock> CODEC =
            simpleCodec(IntrospectiveComparatorInvertedBlock::new);


    /**
     * Returns the deferred block so callers can keep a handle to it. The item lambda calls
     * block.get() only when the item is built, by which point the block is registered.
     */
    public static DeferredBlock<@NonNull Block> registerTo(
            DeferredRegister.@NonNull Blocks registry,
            DeferredRegister.@NonNull Items itemRegistry) {
        DeferredBlock<@NonNull Block> block =
                registry.registerBlock(NAME, IntrospectiveComparatorInvertedBlock::new);
        // The supplier answers whether any registered item, as a fresh stack, can perform the
        // wrench-configure action. It scans the whole item registry each time it is called.
        itemRegistry.registerItem(NAME,
                props -> new BlockItemWithToolTip(block.get(), props,
                        () -> BuiltInRegistries.ITEM.stream()
                                .map(ItemStack::new)
                                .anyMatch(stack ->
                                        stack.canPerformAction(
                                                IntrospectiveComparator.WRENCH_CONFIGURE_ABILITY))));
        return block;
    }

    /**
     * With nothing in front, the inverted reading is 15 - 0 = 15. With no side signal, both modes
     * then output 15, so powered is the matching default.
     */
    public IntrospectiveComparatorInvertedBlock(BlockBehaviour.Properties props) {
        super(props);

        // The inverted comparator starts out powered.
        registerDefaultState(getStateDefinition().any().setValue(POWERED, true));
    }

    @Override
    protected IntrospectivePowerUtil createUtil() {
        // Passing true flips the front reading. For example, a front signal of 4 becomes 11;
        // against a side signal of 9, COMPARE outputs 11 and SUBTRACT outputs 2.
        return new IntrospectivePowerUtil(ATTACH_FACE, HORIZONTAL_FACING, POWERED, MODE_COMPARATOR, true);
    }

    @Override
    protected Block getWrenchBlockReplacement() {
        // Wrenching turns this block into the non-inverted comparator.
        return IntrospectiveComparator.INTROSPECTIVE_COMPARATOR.get();
    }

    @Override
    protected @NonNull MapCodec<IntrospectiveComparatorInvertedBlock> codec() {
        return CODEC;
    }

    @Override
    public @NonNull BlockEntity newBlockEntity(@NonNull BlockPos blockPos, @NonNull BlockState blockState) {
        // The new entity starts with a stored power of SIGNAL_MAX, in step with the powered
        // default state.
        return new IntrospectiveComparatorInvertedBlockEntity(blockPos, blockState);
    }
}
