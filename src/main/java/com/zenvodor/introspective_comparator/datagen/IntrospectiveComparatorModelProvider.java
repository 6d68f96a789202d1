/*
 * Generates block state definitions and item models for the plain and inverted comparator blocks.
 * For each block, registerModels starts a multi-variant generator, adds a mode/powered dispatch
 * that picks one of four models, then adds face and facing dispatches that only rotate. Each added
 * dispatch covers more properties, so every combination of face, facing, mode and powered gets its
 * own variant. The item models reuse the unpowered compare block model.
 */
package com.zenvodor.introspective_comparator.datagen;

import com.zenvodor.introspective_comparator.IntrospectiveComparator;

import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.client.data.models.blockstates.PropertyDispatch;
import net.minecraft.client.renderer.block.dispatch.Variant;
import net.minecraft.core.Direction;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ComparatorMode;
import net.neoforged.neoforge.registries.DeferredBlock;

import org.jspecify.annotations.NonNull;

public class IntrospectiveComparatorModelProvider extends ModelProvider {

    /**
     * The namespace given here becomes the inherited modId used in every identifier built below.
     */
    public IntrospectiveComparatorModelProvider(PackOutput output) {
        super(output, "introspective_comparator");
    }

    @Override
    protected void registerModels(@NonNull BlockModelGenerators blockModels, @NonNull ItemModelGenerators itemModels) {
        // comparatorVariants is applied to the base generator first and faceAttachedVariant wraps
        // the result, so model choice and rotation are layered on one generator.
        blockModels.blockStateOutput.accept(faceAttachedVariant(comparatorVariants(
                startMultiVariant(IntrospectiveComparator.INTROSPECTIVE_COMPARATOR), blockPath("introspective_comparator")
                ))
        );
        blockModels.blockStateOutput.accept(faceAttachedVariant(comparatorVariants(
                startMultiVariant(IntrospectiveComparator.INTROSPECTIVE_COMPARATOR_INVERTED), blockPath("introspective_comparator_inverted")
                ))
        );

        // Both items display the unpowered compare-mode block model rather than their own item
        // model.
        simpleBlockItem(blockModels, IntrospectiveComparator.INTROSPECTIVE_COMPARATOR, "introspective_comparator");
        simpleBlockItem(blockModels, IntrospectiveComparator.INTROSPECTIVE_COMPARATOR_INVERTED, "introspective_comparator_inverted");
    }

    /**
     * The base variant's model is the bare block id, but comparatorVariants replaces it for all
     * four mode/powered combinations, so that id never ends up as a chosen model.
     */
    private @NonNull MultiVariantGenerator startMultiVariant(DeferredBlock<?> block) {
        return MultiVariantGenerator.dispatch(block.get(), BlockModelGenerators.variant(new Variant(block.getId())));
    }

    /**
     * The unrotated model serves the wall case; floor turns 90 and ceiling 270 about X, while
     * facing turns clockwise about Y in 90-degree steps from north, so ceiling plus east gets X
     * 270 and Y 90.
     */
    private @NonNull MultiVariantGenerator faceAttachedVariant(@NonNull MultiVariantGenerator generator) {
        return generator
                .with(PropertyDispatch.modify(BlockStateProperties.ATTACH_FACE)
                        .select(AttachFace.CEILING, BlockModelGenerators.X_ROT_270)
                        .select(AttachFace.WALL, BlockModelGenerators.NOP)
                        .select(AttachFace.FLOOR, BlockModelGenerators.X_ROT_90)
                )
                .with(PropertyDispatch.modify(BlockStateProperties.HORIZONTAL_FACING)
                        .select(Direction.NORTH, BlockModelGenerators.NOP)
                        .select(Direction.EAST, BlockModelGenerators.Y_ROT_90)
                        .select(Direction.SOUTH, BlockModelGenerators.Y_ROT_180)
                        .select(Direction.WEST, BlockModelGenerators.Y_ROT_270)
                );
    }

    /**
     * The suffix encodes the state: with modelPath "block/introspective_comparator", subtract mode
     * while powered resolves to
     * introspective_comparator:block/introspective_comparator_subtract_on, and unpowered compare
     * uses the bare path.
     */
    private @NonNull MultiVariantGenerator comparatorVariants(@NonNull MultiVariantGenerator generator, @NonNull String modelPath) {
        return generator.with(PropertyDispatch.modify(BlockStateProperties.MODE_COMPARATOR, BlockStateProperties.POWERED)
                .select(ComparatorMode.COMPARE, false, (variant) -> variant.withModel(Identifier.fromNamespaceAndPath(modId, modelPath)))
                .select(ComparatorMode.COMPARE, true, (variant) -> variant.withModel(Identifier.fromNamespaceAndPath(modId, modelPath + "_on")))
                .select(ComparatorMode.SUBTRACT, false, (variant) -> variant.withModel(Identifier.fromNamespaceAndPath(modId, modelPath + "_subtract")))
                .select(ComparatorMode.SUBTRACT, true, (variant) -> variant.withModel(Identifier.fromNamespaceAndPath(modId, modelPath + "_subtract_on")))
        );
    }

    /**
     * The prefix makes the identifiers point into the block model folder.
     */
    private String blockPath(String blockName) {
        return "block/" + blockName;
    }

    /**
     * Points the block's item at the block model so inventory and world share one model file.
     */
    private void simpleBlockItem(@NonNull BlockModelGenerators blockModels, DeferredBlock<?> block, String blockName) {
        blockModels.registerSimpleItemModel(block.get(), Identifier.fromNamespaceAndPath(modId, blockPath(blockName)));
    }
}
