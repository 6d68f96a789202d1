// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.resources.*;

public class CreativeModeTabs {
    public static final Identifier FUNCTIONAL_BLOCKS = Identifier.withDefaultNamespace("functional_blocks");
    public static final Identifier REDSTONE_BLOCKS = Identifier.withDefaultNamespace("redstone_blocks");

    /**
     * Only two tabs, unlike Minecraft's full list.
     */
    public static List<Identifier> allTabs() {
        return List.of(FUNCTIONAL_BLOCKS, REDSTONE_BLOCKS);
    }
}
