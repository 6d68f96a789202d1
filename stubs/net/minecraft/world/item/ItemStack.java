// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

public class ItemStack {
    private final Item item;

    public ItemStack(ItemLike item) {
        this.item = item.asItem();
    }

    public Item getItem() {
        return item;
    }

    /**
     * Reads the tag's own entry set; Minecraft checks the item's registry holder.
     */
    public boolean is(TagKey<Item> tag) {
        return tag.entries().contains(item);
    }

    public boolean canPerformAction(ItemAbility ability) {
        return item.canPerformAction(this, ability);
    }

    public List<Component> getTooltipLines() {
        List<Component> lines = new ArrayList<>(List.of(Component.translatable(item.descriptionId)));
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, lines));
        return lines;
    }
}
