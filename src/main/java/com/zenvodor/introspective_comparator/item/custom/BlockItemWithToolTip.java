/*
 * Block item whose tooltip always offers a base line and offers an advanced line only when a
 * supplied condition holds. The condition is evaluated on the first tooltip request and its answer
 * is kept for this item instance afterward.
 */
package com.zenvodor.introspective_comparator.item.custom;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BlockItemWithToolTip extends BlockItem implements ItemWithToolTip {
    private final BooleanSupplier condition;
    /**
     * Separate flag so a cached false is told apart from not having asked yet.
     */
    private boolean hasResolvedCondition = false;
    private boolean resolvedCondition = false;

    public BlockItemWithToolTip(Block block, Item.Properties properties, BooleanSupplier condition) {
        super(block, properties);
        this.condition = condition;
    }

    @Override
    public void addToolTip(List<Component> toolTip) {
        // Later changes in what the condition would return are not seen once this has run.
        if (!hasResolvedCondition) {
            hasResolvedCondition = true;
            resolvedCondition = condition.getAsBoolean();
        }
        createToolTip(toolTip, descriptionId, resolvedCondition);
    }
}
