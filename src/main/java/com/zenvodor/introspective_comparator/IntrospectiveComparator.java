/*
 * Sets up the mod: deferred registers for blocks, items and block entity types, the two comparator
 * blocks with their block entity types, and the wrench-configure item ability. The constructor
 * attaches the registers to the mod event bus so the entries are created at registration time. It
 * also adds both blocks to the redstone creative tab, subscribes the tooltip handler on the game
 * bus, and registers the client config spec from Config.
 */
package com.zenvodor.introspective_comparator;

import com.mojang.logging.LogUtils;
import com.zenvodor.introspective_comparator.block.custom.IntrospectiveComparatorBlock;
import com.zenvodor.introspective_comparator.block.custom.IntrospectiveComparatorInvertedBlock;
import com.zenvodor.introspective_comparator.block.custom.entity.IntrospectiveComparatorBlockEntity;
import com.zenvodor.introspective_comparator.block.custom.entity.IntrospectiveComparatorInvertedBlockEntity;
import com.zenvodor.introspective_comparator.item.custom.ItemWithToolTip;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ItemAbility;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jspecify.annotations.NonNull;
import org.slf4j.Logger;

@Mod(IntrospectiveComparator.MOD_ID)
public class IntrospectiveComparator
{
    public static final String MOD_ID = "introspective_comparator";

    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MOD_ID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    public static final DeferredRegister<@NonNull BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(
            Registries.BLOCK_ENTITY_TYPE, MOD_ID);

    /**
     * Each block class registers its own block and block item; the returned holders resolve only
     * after registration has run.
     */
    public static final DeferredBlock<@NonNull Block> INTROSPECTIVE_COMPARATOR = IntrospectiveComparatorBlock.registerTo(BLOCKS, ITEMS);
    public static final DeferredBlock<@NonNull Block> INTROSPECTIVE_COMPARATOR_INVERTED = IntrospectiveComparatorInvertedBlock.registerTo(BLOCKS, ITEMS);

    /**
     * Looked up by name, so an item from any mod that reports this ability is treated as a wrench.
     */
    public static final ItemAbility WRENCH_CONFIGURE_ABILITY = ItemAbility.get("wrench_configure");

    /**
     * The factory calls INTROSPECTIVE_COMPARATOR.get() only when the type is built during
     * registration, after blocks exist; each type accepts exactly one block.
     */
    public static final Supplier<@NonNull BlockEntityType<@NonNull IntrospectiveComparatorBlockEntity>> INTROSPECTIVE_COMPARATOR_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
            "introspective_comparator_block_entity",
            () -> new BlockEntityType<>(IntrospectiveComparatorBlockEntity::new, INTROSPECTIVE_COMPARATOR.get())
    );
    public static final Supplier<@NonNull BlockEntityType<@NonNull IntrospectiveComparatorInvertedBlockEntity>> INTROSPECTIVE_COMPARATOR_INVERTED_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
            "introspective_comparator_inverted_block_entity",
            () -> new BlockEntityType<>(IntrospectiveComparatorInvertedBlockEntity::new, INTROSPECTIVE_COMPARATOR_INVERTED.get())
    );

    /**
     * NeoForge passes in the mod bus and container; without the three register calls none of the
     * deferred entries would be created.
     */
    public IntrospectiveComparator(IEventBus modEventBus, ModContainer modContainer) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITY_TYPES.register(modEventBus);

        modEventBus.addListener(this::addCreative);

        // Registering the class rather than an instance subscribes its static @SubscribeEvent
        // methods.
        NeoForge.EVENT_BUS.register(IntrospectiveComparatorEvents.class);

        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
    }

    /**
     * Runs once per creative tab being built; only the redstone tab receives the two blocks.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.REDSTONE_BLOCKS) {
            event.accept(INTROSPECTIVE_COMPARATOR.value());
            event.accept(INTROSPECTIVE_COMPARATOR_INVERTED.value());
        }
    }

    private static class IntrospectiveComparatorEvents {
        @SubscribeEvent
        private static void addToolTipInformation(ItemTooltipEvent event) {
            // Lines are added only while the client config allows it and the hovered item
            // implements ItemWithToolTip.
            if (Config.SHOW_TOOLTIPS.getAsBoolean() && event.getItemStack().getItem() instanceof ItemWithToolTip item) {
                item.addToolTip(event.getToolTip());
            }
        }
    }
}
