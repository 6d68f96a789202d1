// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public InteractionResult place(BlockPlaceContext context) {
        BlockState state = block.getStateForPlacement(context);
        if (state == null || !state.canSurvive(context.getLevel(), context.getClickedPos())
                || !context.getLevel().setBlock(context.getClickedPos(), state, 11)) {
            return InteractionResult.FAIL;
        }
        // Passes a null placer; Minecraft's also plays the place sound and shrinks the held stack.
        block.setPlacedBy(context.getLevel(), context.getClickedPos(), state, null, new ItemStack(this));
        return InteractionResult.SUCCESS;
    }
}
