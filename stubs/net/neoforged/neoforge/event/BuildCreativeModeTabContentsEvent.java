// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent.
package net.neoforged.neoforge.event;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final Identifier tabKey;
    private final List<Item> contents;

    public BuildCreativeModeTabContentsEvent(Identifier tabKey, List<Item> contents) {
        this.tabKey = tabKey;
        this.contents = contents;
    }

    /**
     * Returns an Identifier here; NeoForge returns a ResourceKey of the tab.
     */
    public Identifier getTabKey() {
        return tabKey;
    }

    public void accept(ItemLike item) {
        contents.add(item.asItem());
    }
}
