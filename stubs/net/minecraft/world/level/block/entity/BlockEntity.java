// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;

public class BlockEntity {
    /**
     * Keeps none of its arguments; Minecraft's stores type, position and state.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
    }

    protected void loadAdditional(ValueInput input) {
    }

    protected void saveAdditional(ValueOutput output) {
    }

    public Map<String, Integer> saveWithoutMetadata() {
        Map<String, Integer> tag = new HashMap<>();
        saveAdditional(tag::put);
        return tag;
    }

    public void loadWithComponents(Map<String, Integer> tag) {
        loadAdditional(tag::getOrDefault);
    }
}
