/*
 * Tests the mod's wiring after a client-side mod load. It covers the registry entries for both
 * comparator blocks, their items and block entity types, the client config and its screen, the
 * creative tab contents, the item tooltips, and the files a data run writes. The load runs once
 * for the class, so every test shares the same registries. The tooltip test registers a wrench
 * item that stays in the item registry for later tests. It also puts SHOW_TOOLTIPS back in a
 * finally block so that other tests still see tooltips on.
 */
package com.zenvodor.introspective_comparator;

import static com.google.gson.JsonParser.parseString;
import static com.zenvodor.introspective_comparator.IntrospectiveComparator.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zenvodor.introspective_comparator.block.custom.IntrospectiveComparatorBlock;
import com.zenvodor.introspective_comparator.item.custom.BlockItemWithToolTip;

import com.google.gson.JsonObject;

import java.nio.file.*;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.common.ItemAbility;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IntrospectiveComparatorTest {
    @BeforeAll
    static void load() throws Exception {
        // Runs once for the whole class as the client distribution, so client-side extensions such
        // as the configuration screen factory can be looked up.
        ModLoader.load(Dist.CLIENT);
    }

    @Test
    void loadRegistersBlocksItemsBlockEntityTypesAndClientConfig() {
        // Both variants follow one naming scheme: the block and the item use the plain name, and
        // the block entity type adds the _block_entity suffix.
        for (String name : List.of("introspective_comparator", "introspective_comparator_inverted")) {
            assertInstanceOf(IntrospectiveComparatorBlock.class, BuiltInRegistries.BLOCK.get(Identifier.fromNamespaceAndPath(MOD_ID, name)));
            assertInstanceOf(BlockItemWithToolTip.class, BuiltInRegistries.ITEM.get(Identifier.fromNamespaceAndPath(MOD_ID, name)));
            assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(Identifier.fromNamespaceAndPath(MOD_ID, name + "_block_entity")));
        }
        // assertSame requires the registered client config to be the mod's own SPEC instance, not
        // just an equal one.
        assertSame(Config.SPEC, ModLoader.MODS.get(MOD_ID).configs.get(ModConfig.Type.CLIENT));
    }

    @Test
    void clientGivesTheModsListAConfigurationScreen() {
        ModContainer container = ModLoader.MODS.get(MOD_ID);
        IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        // A null parent screen is passed, and the test only checks that the built
        // ConfigurationScreen belongs to this mod's container.
        assertSame(container, assertInstanceOf(ConfigurationScreen.class, factory.createScreen(container, null)).mod);
    }

    @Test
    void onlyTheRedstoneTabHoldsBothItemsInOrder() {
        // Every tab the loader knows is checked: the redstone tab must hold the normal item and
        // then the inverted one, and every other tab must be empty.
        ModLoader.TABS.forEach((tab, items) -> assertEquals(tab == CreativeModeTabs.REDSTONE_BLOCKS
                ? List.of(INTROSPECTIVE_COMPARATOR.asItem(), INTROSPECTIVE_COMPARATOR_INVERTED.asItem()) : List.of(), items));
    }

    @Test
    void tooltipShowsTranslatedLinesAndTheAdvancedOneOnlyWhenAWrenchExists() {
        String inverted = "item.introspective_comparator.introspective_comparator_inverted";
        // No wrench is registered yet, so the inverted item shows only its name and the gray
        // tooltip line, without the advanced line.
        assertEquals(List.of(Component.translatable(inverted), Component.translatable(inverted + ".tooltip").withStyle(ChatFormatting.GRAY)),
                new ItemStack(INTROSPECTIVE_COMPARATOR_INVERTED).getTooltipLines());

        Identifier wrenchId = Identifier.fromNamespaceAndPath("test", "wrench");
        // Any item that can perform WRENCH_CONFIGURE_ABILITY counts as a wrench existing; this
        // entry stays in the shared registry for the rest of the run.
        BuiltInRegistries.ITEM.put(wrenchId, new Item(new Item.Properties().setId(wrenchId)) {
            public boolean canPerformAction(ItemStack stack, ItemAbility ability) {
                return ability.equals(WRENCH_CONFIGURE_ABILITY);
            }
        });
        String normal = "item.introspective_comparator.introspective_comparator";
        // With a wrench present, the normal item gains a dark gray .tooltip.advanced line after
        // the gray one.
        assertEquals(List.of(Component.translatable(normal), Component.translatable(normal + ".tooltip").withStyle(ChatFormatting.GRAY),
                Component.translatable(normal + ".tooltip.advanced").withStyle(ChatFormatting.DARK_GRAY)),
                new ItemStack(INTROSPECTIVE_COMPARATOR).getTooltipLines());

        // Under test ids with no translation keys, the tooltip item shows only its name line, even
        // though its supplier argument returns true.
        Item untranslated = new BlockItemWithToolTip(new Block(BlockBehaviour.Properties.of()),
                new Item.Properties().setId(Identifier.fromNamespaceAndPath("test", "untranslated")), () -> true);
        assertEquals(1, new ItemStack(untranslated).getTooltipLines().size());

        // With SHOW_TOOLTIPS off, only the name line is left; the finally block turns it back on
        // so a failed assertion cannot leak the setting into other tests.
        Config.SHOW_TOOLTIPS.set(false);
        try {
            assertEquals(1, new ItemStack(INTROSPECTIVE_COMPARATOR).getTooltipLines().size());
        } finally {
            Config.SHOW_TOOLTIPS.set(true);
        }
    }

    @Test
    void dataRunWritesBlockStatesItemModelsRecipesAndLootTables(@TempDir Path output) throws Exception {
        // Runs the loader's data entry point into a temporary folder, then reads back one sample
        // file of each kind it writes.
        ModLoader.main(new String[] {"data", output.toString()});
        String assets = "assets/introspective_comparator/";
        JsonObject variants = read(output, assets + "blockstates/introspective_comparator.json").getAsJsonObject("variants");
        // 48 variants come from 3 attach faces times 4 facings times 2 modes times 2 powered
        // values.
        assertEquals(48, variants.size());
        // One sampled state: a powered comparator in subtract mode selects the _subtract_on model,
        // and floor facing south turns it by x 90 and y 180.
        assertEquals(parseString("{model: 'introspective_comparator:block/introspective_comparator_subtract_on', x: 90, y: 180}"),
                variants.get("attach_face=floor,facing=south,mode=subtract,powered=true"));
        // For the inverted block, the unpowered compare state on the ceiling facing west uses the
        // plain inverted model turned by x 270 and y 270.
        assertEquals(parseString("{model: 'introspective_comparator:block/introspective_comparator_inverted', x: 270, y: 270}"),
                read(output, assets + "blockstates/introspective_comparator_inverted.json").getAsJsonObject("variants")
                        .get("attach_face=ceiling,facing=west,mode=compare,powered=false"));
        // The item definition points straight at the normal block's model.
        assertEquals(parseString("{model: {type: 'minecraft:model', model: 'introspective_comparator:block/introspective_comparator'}}"),
                read(output, assets + "items/introspective_comparator.json"));

        // The recipe's ingredients are a vanilla comparator and a bowl, in that order.
        assertEquals(parseString("['minecraft:comparator', 'minecraft:bowl']"),
                read(output, "data/introspective_comparator/recipe/introspective_comparator.json").get("ingredients"));

        // The inverted block's table drops its own item from one pool with one roll, and has no
        // other conditions.
        assertEquals(parseString("{type: 'minecraft:block', pools: [{rolls: 1, entries: "
                        + "[{type: 'minecraft:item', name: 'introspective_comparator:introspective_comparator_inverted'}]}]}"),
                read(output, "data/introspective_comparator/loot_table/blocks/introspective_comparator_inverted.json"));
    }

    private static JsonObject read(Path output, String file) throws Exception {
        // Resolves the relative path against the output folder and parses the file as a JSON
        // object; if the file is missing, Files.readString throws.
        return parseString(Files.readString(output.resolve(file))).getAsJsonObject();
    }
}
