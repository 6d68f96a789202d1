// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

import net.minecraft.core.*;

public class BlockStateProperties {
    /**
     * Named attach_face here, whereas Minecraft names this property face.
     */
    public static final EnumProperty<AttachFace> ATTACH_FACE = new EnumProperty<>("attach_face", List.of(AttachFace.values()));
    public static final EnumProperty<Direction> FACING = new EnumProperty<>("facing", List.of(Direction.values()));
    public static final EnumProperty<Direction> HORIZONTAL_FACING = new EnumProperty<>("facing",
            List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    public static final EnumProperty<ComparatorMode> MODE_COMPARATOR = new EnumProperty<>("mode", List.of(ComparatorMode.values()));
    public static final BooleanProperty POWERED = new BooleanProperty("powered");
}
