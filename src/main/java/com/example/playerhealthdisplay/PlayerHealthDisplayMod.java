/*
 * Forge entry point for the mod. Its constructor registers the common and client config specs and
 * puts the setup listeners and the config handler on the mod event bus. It also puts
 * HealthBarRenderer's static handlers on the Forge event bus. Client setup then copies the loaded
 * client settings into ModConfig's static fields, so later overlay events use values from the
 * file.
 */
package com.example.playerhealthdisplay;

import com.example.playerhealthdisplay.client.HealthBarRenderer;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The annotation's value ties this class to MOD_ID, and Forge constructs it during mod loading.
 */
@Mod(PlayerHealthDisplayMod.MOD_ID)
public class PlayerHealthDisplayMod {

    /**
     * Shared with HealthBarRenderer's subscriber annotation, so both register under the same id.
     */
    public static final String MOD_ID = "playerhealthdisplay";
    public static final Logger LOGGER = LogManager.getLogger();

    public PlayerHealthDisplayMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        IEventBus forgeEventBus = MinecraftForge.EVENT_BUS;

        // 注册配置
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, com.example.playerhealthdisplay.config.ModConfig.COMMON_SPEC);
        // Referencing either spec runs ModConfig's static initializer, which builds both specs
        // before this registration happens.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, com.example.playerhealthdisplay.config.ModConfig.CLIENT_SPEC);

        // 注册事件监听
        modEventBus.addListener(this::onCommonSetup);
        modEventBus.addListener(this::onClientSetup);
        // The handler refreshes the static fields only for events that carry the client spec;
        // common-spec events pass through unchanged.
        modEventBus.addListener(com.example.playerhealthdisplay.config.ModConfig::handleConfigEvent);
        
        // Registering the class object, not an instance, subscribes its static @SubscribeEvent
        // methods.
        forgeEventBus.register(HealthBarRenderer.class);
    }

    private void onCommonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Player Health Display Mod 初始化...");
    }

    private void onClientSetup(final FMLClientSetupEvent event) {
        LOGGER.info("Player Health Display Mod 客户端初始化...");
        // Copies the loaded client values into the static fields, so drawing uses file values
        // rather than the field defaults.
        com.example.playerhealthdisplay.config.ModConfig.refreshClientConfig();
        
        // 注册客户端渲染事件处理器
        MinecraftForge.EVENT_BUS.register(HealthBarRenderer.class);
    }
}
