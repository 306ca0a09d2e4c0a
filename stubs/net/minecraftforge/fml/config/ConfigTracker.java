package net.minecraftforge.fml.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.minecraftforge.fml.event.config.ModConfigEvent;

// Stands in for Forge's ConfigTracker: opens, corrects and saves each registered config file, then tells its mod.
public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();

    // Keyed by file name: a mod constructed again replaces its earlier configs.
    private final Map<String, ModConfig> configs = new LinkedHashMap<>();

    public void trackConfig(ModConfig config) {
        configs.put(config.getFileName(), config);
    }

    public void loadConfigs(ModConfig.Type type, Path configFolder) throws IOException {
        Files.createDirectories(configFolder);
        for (ModConfig config : configs.values()) {
            if (config.getType() != type) continue;
            try (CommentedFileConfig file = CommentedFileConfig.builder(configFolder.resolve(config.getFileName()))
                    .preserveInsertionOrder().build()) {
                file.load();
                config.getSpec().acceptConfig(file);
                file.save();
            }
            config.modEventBus.post(config.loaded ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
            config.loaded = true;
        }
    }
}
