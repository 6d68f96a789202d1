// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.function.*;

public class ModConfigSpec {
    public static class Builder {
        public ModConfigSpec.Builder comment(String comment) {
            return this;
        }

        /**
         * Ignores path; the value lives only in memory, not in a saved config.
         */
        public ModConfigSpec.BooleanValue define(String path, boolean defaultValue) {
            return new ModConfigSpec.BooleanValue(defaultValue);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec();
        }
    }

    public static class BooleanValue implements BooleanSupplier {
        private boolean value;

        private BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean getAsBoolean() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
        }
    }
}
