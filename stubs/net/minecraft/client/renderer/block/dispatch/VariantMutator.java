// Stand-in for Minecraft's VariantMutator.
package net.minecraft.client.renderer.block.dispatch;

import java.util.function.*;

public interface VariantMutator extends UnaryOperator<Variant> {
}
