// Stand-in of NeoForge's LanguageProvider: collects translations and writes assets/<modid>/lang/<locale>.json.
package net.neoforged.neoforge.common.data;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public abstract class LanguageProvider implements DataProvider {
    private final Map<String, String> data = new TreeMap<>();
    private final PackOutput output;
    private final String modid;
    private final String locale;
    protected LanguageProvider(PackOutput output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }
    protected abstract void addTranslations();
    public void add(String key, String value) {
        if (data.put(key, value) != null) {
            throw new IllegalStateException("Duplicate translation key " + key);
        }
    }
    @Override
    public CompletableFuture<?> run() {
        addTranslations();
        // Writes even an empty map; NeoForge's provider writes no file when no translation was
        // added.
        Path file = output.getOutputFolder().resolve("assets/" + modid + "/lang/" + locale + ".json");
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(data) + "\n");
            return CompletableFuture.completedFuture(file);
        } catch (IOException e) {
            return CompletableFuture.failedFuture(e);
        }
    }
}
