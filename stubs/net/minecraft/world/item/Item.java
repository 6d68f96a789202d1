// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.*;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    protected final String descriptionId;

    public Item(Item.Properties properties) {
        // Slashes in the path are kept; Minecraft turns them into dots.
        descriptionId = "item." + properties.id.namespace() + "." + properties.id.path();
    }

    public Item asItem() {
        return this;
    }

    public boolean canPerformAction(ItemStack stack, ItemAbility ability) {
        return false;
    }

    public static class Properties {
        private Identifier id;

        public Properties setId(Identifier id) {
            this.id = id;
            return this;
        }
    }
}
