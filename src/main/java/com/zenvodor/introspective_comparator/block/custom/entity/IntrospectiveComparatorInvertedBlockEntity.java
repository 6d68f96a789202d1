/*
 * Power cache for the inverted comparator. It works like the plain entity, but its default is
 * SIGNAL_MAX rather than 0, and its load and save methods are final.
 */
package com.zenvodor.introspective_comparator.block.custom.entity;

import com.zenvodor.introspective_comparator.IntrospectiveComparator;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Redstone;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.NonNull;

public class IntrospectiveComparatorInvertedBlockEntity
        extends BlockEntity
        implements PowerHavingBlockEntity {
    /**
     * An inverted comparator with nothing in front reads 15 - 0 = 15. Starting at SIGNAL_MAX means
     * the first recalculation finds no change.
     */
    private int power = Redstone.SIGNAL_MAX;

    public IntrospectiveComparatorInvertedBlockEntity(BlockPos pos, BlockState blockState) {
        super(IntrospectiveComparator.INTROSPECTIVE_COMPARATOR_INVERTED_BLOCK_ENTITY.get(), pos, blockState);
    }

    public IntrospectiveComparatorInvertedBlockEntity(BlockEntityType<?> entityType, BlockPos pos, BlockState blockState) {
        super(entityType, pos, blockState);
    }

    @Override
    public final int getPower() {
        return power;
    }
    @Override
    public final void setPower(int power) {
        this.power = power;
    }

    @Override
    protected final void loadAdditional(@NonNull ValueInput in) {
        super.loadAdditional(in);

        // A missing "power" entry defaults to SIGNAL_MAX, matching the field's initial value.
        this.power = in.getIntOr("power", Redstone.SIGNAL_MAX);
    }

    @Override
    protected final void saveAdditional(@NonNull ValueOutput out) {
        super.saveAdditional(out);
        out.putInt("power", this.power);
    }
}
