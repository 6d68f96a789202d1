// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import java.util.*;

public class Language {
    private static final Language INSTANCE = new Language();

    public final Map<String, String> translations = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
