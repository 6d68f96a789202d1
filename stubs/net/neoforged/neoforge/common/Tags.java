// Stand-in for NeoForge's Tags.
package net.neoforged.neoforge.common;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;

public class Tags {
    public static class Items {
        public static final TagKey<Item> TOOLS_WRENCH = new TagKey<>(Identifier.fromNamespaceAndPath("c", "tools/wrench"), new HashSet<>());
    }
}
