// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.*;
import net.minecraft.locale.*;

public record MutableComponent(String key, ChatFormatting style) implements Component {
    public String getString() {
        return Language.getInstance().getOrDefault(key);
    }

    /**
     * Returns a copy; Minecraft's changes this component and returns it.
     */
    public MutableComponent withStyle(ChatFormatting formatting) {
        return new MutableComponent(key, formatting);
    }
}
