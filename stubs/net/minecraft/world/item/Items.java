// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Items {
    public static final Item COMPARATOR = register("comparator");
    public static final Item BOWL = register("bowl");

    private static Item register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Item item = new Item(new Item.Properties().setId(id));
        BuiltInRegistries.ITEM.put(id, item);
        return item;
    }
}
