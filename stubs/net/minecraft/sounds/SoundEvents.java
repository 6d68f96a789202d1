// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    /**
     * Plain strings, not sound event objects.
     */
    public static final String COMPARATOR_CLICK = "block.comparator.click";
    public static final String STONE_PLACE = "block.stone.place";
}
