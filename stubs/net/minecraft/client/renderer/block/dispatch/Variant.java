// Stand-in for Minecraft's Variant.
package net.minecraft.client.renderer.block.dispatch;

import net.minecraft.resources.*;

public record Variant(Identifier model, int x, int y) {
    public Variant(Identifier model) {
        this(model, 0, 0);
    }

    public Variant withModel(Identifier model) {
        return new Variant(model, x, y);
    }

    /**
     * Takes degrees as an int, where Minecraft takes a Quadrant.
     */
    public Variant withXRot(int x) {
        return new Variant(model, x, y);
    }

    public Variant withYRot(int y) {
        return new Variant(model, x, y);
    }
}
