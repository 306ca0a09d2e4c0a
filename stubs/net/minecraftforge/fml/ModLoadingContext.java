package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

// Stands in for Forge's ModLoadingContext: the mod being loaded, its bus and its configs.
public class ModLoadingContext {
    /**
     * One context for the whole process, where Forge keeps one per thread.
     */
    private static ModLoadingContext active;

    private final String modId;
    private final IEventBus modEventBus;

    public ModLoadingContext(String modId, IEventBus modEventBus) {
        this.modId = modId;
        this.modEventBus = modEventBus;
    }

    public static ModLoadingContext get() {
        return active;
    }

    public static void setActive(ModLoadingContext context) {
        active = context;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, modId, modEventBus));
    }
}
