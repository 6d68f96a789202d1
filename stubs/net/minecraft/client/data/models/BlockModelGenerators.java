// Stand-in for Minecraft's BlockModelGenerators.
package net.minecraft.client.data.models;

import java.util.function.*;

import net.minecraft.client.data.models.blockstates.*;
import net.minecraft.client.renderer.block.dispatch.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public class BlockModelGenerators {
    public static final VariantMutator NOP = variant -> variant;
    public static final VariantMutator X_ROT_90 = variant -> variant.withXRot(90);
    public static final VariantMutator X_ROT_270 = variant -> variant.withXRot(270);
    public static final VariantMutator Y_ROT_90 = variant -> variant.withYRot(90);
    public static final VariantMutator Y_ROT_180 = variant -> variant.withYRot(180);
    public static final VariantMutator Y_ROT_270 = variant -> variant.withYRot(270);

    public final Consumer<MultiVariantGenerator> blockStateOutput;
    private final BiConsumer<Item, Identifier> itemModelOutput;

    public BlockModelGenerators(Consumer<MultiVariantGenerator> blockStateOutput, BiConsumer<Item, Identifier> itemModelOutput) {
        this.blockStateOutput = blockStateOutput;
        this.itemModelOutput = itemModelOutput;
    }

    /**
     * Returns the Variant itself, where Minecraft wraps it in a MultiVariant.
     */
    public static Variant variant(Variant variant) {
        return variant;
    }

    public void registerSimpleItemModel(Block block, Identifier model) {
        itemModelOutput.accept(block.asItem(), model);
    }
}
