// Stand-in for NeoForge's ConfigurationScreen.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.*;
import net.neoforged.fml.*;

public class ConfigurationScreen extends Screen {
    public final ModContainer mod;

    /**
     * Ignores parent; NeoForge returns to it on close.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) {
        this.mod = mod;
    }
}
