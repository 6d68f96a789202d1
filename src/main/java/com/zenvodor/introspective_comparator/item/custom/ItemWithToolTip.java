/*
 * Builds tooltip lines from translation keys: createToolTip adds the key's ".tooltip" line in gray
 * and, if asked, its ".tooltip.advanced" line in dark gray, both going through addTextToToolTip.
 */
package com.zenvodor.introspective_comparator.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public interface ItemWithToolTip {
    void addToolTip(List<Component> toolTip);

    default void createToolTip(List<Component> toolTip, String descriptor, boolean addAdvanced) {
        addTextToToolTip(toolTip, descriptor + ".tooltip", ChatFormatting.GRAY);

        if (addAdvanced) {
            addTextToToolTip(toolTip, descriptor + ".tooltip.advanced", ChatFormatting.DARK_GRAY);
        }
    }

    default void addTextToToolTip(List<Component> toolTip, String descriptor, ChatFormatting formatting) {
        // An untranslated key renders as the key text itself, which is what the comparison below
        // detects.
        MutableComponent text = Component.translatable(descriptor);

        // Only add lines that actually have a translation
        if (!text.getString().equals(descriptor)) {
            toolTip.add(text.withStyle(formatting));
        }
    }
}
