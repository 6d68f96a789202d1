// Stand-in for Minecraft's Registries: the keys are the built-in registries themselves.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;

public class Registries {
    public static final Registry<Item> ITEM = BuiltInRegistries.ITEM;
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = BuiltInRegistries.BLOCK_ENTITY_TYPE;
}
