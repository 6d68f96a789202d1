// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of().noOcclusion());
    /**
     * No POWERED property and no ticking, unlike Minecraft's observer.
     */
    public static final Block OBSERVER = new Block(BlockBehaviour.Properties.of()) {
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.add(BlockStateProperties.FACING);
        }

        public BlockState getStateForPlacement(BlockPlaceContext context) {
            return defaultBlockState().setValue(BlockStateProperties.FACING, context.getNearestLookingDirection());
        }
    };
}
