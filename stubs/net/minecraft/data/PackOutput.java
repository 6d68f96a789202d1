// Stand-in for Minecraft's PackOutput.
package net.minecraft.data;

import com.google.gson.*;

import java.io.*;
import java.nio.file.*;

import net.minecraft.resources.Identifier;

public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public static JsonObject json(Object... keysAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
        }
        return json;
    }

    /**
     * Writes straight to disk, where Minecraft's PackOutput only builds paths and providers write
     * through a CachedOutput.
     */
    public void save(String root, String kind, Identifier id, JsonObject json) {
        Path path = outputFolder.resolve(root + "/" + id.namespace() + "/" + kind + "/" + id.path() + ".json");
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, new GsonBuilder().setPrettyPrinting().create().toJson(json));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
