package net.minecraftforge.fml.config;

import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;

// Stands in for Forge's ModConfig: one registered spec of a mod and its file.
public class ModConfig {
    public enum Type {
        /**
         * No SERVER type, unlike Forge's, which also has one for per-world files.
         */
        COMMON, CLIENT
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String fileName;
    final IEventBus modEventBus;
    boolean loaded;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, IEventBus modEventBus) {
        this.type = type;
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
        this.modEventBus = modEventBus;
    }

    public Type getType() {
        return type;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return fileName;
    }
}
