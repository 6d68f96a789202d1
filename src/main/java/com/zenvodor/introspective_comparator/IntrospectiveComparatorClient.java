/*
 * Client-only entry point that registers NeoForge's generated ConfigurationScreen, so the mod list
 * can open an editor for the client config.
 */
package com.zenvodor.introspective_comparator;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = IntrospectiveComparator.MOD_ID, dist = Dist.CLIENT)
public class IntrospectiveComparatorClient
{
    public IntrospectiveComparatorClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
