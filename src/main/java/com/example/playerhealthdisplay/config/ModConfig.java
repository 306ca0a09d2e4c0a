/*
 * Builds two Forge config specs, common and client, in a static initializer, and mirrors the
 * client values into public static fields that the renderer reads. Those fields keep their
 * declared defaults until refreshClientConfig copies the loaded spec values into them.
 * handleConfigEvent calls it for any event whose config carries CLIENT_SPEC. Common values stay
 * inside COMMON's value holders and have no static mirror.
 */
package com.example.playerhealthdisplay.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfig {

    public static final ForgeConfigSpec COMMON_SPEC;
    public static final CommonConfig COMMON;
    
    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final ClientConfig CLIENT;
    
    static {
        // configure runs the constructor against the builder and pairs the resulting holder (left)
        // with the finished spec (right).
        Pair<CommonConfig, ForgeConfigSpec> commonPair = new ForgeConfigSpec.Builder().configure(CommonConfig::new);
        COMMON = commonPair.getLeft();
        COMMON_SPEC = commonPair.getRight();
        
        Pair<ClientConfig, ForgeConfigSpec> clientPair = new ForgeConfigSpec.Builder().configure(ClientConfig::new);
        CLIENT = clientPair.getLeft();
        CLIENT_SPEC = clientPair.getRight();
    }
    
    /**
     * Holds common settings under the "general" section.
     */
    public static class CommonConfig {
        public final ForgeConfigSpec.BooleanValue enableCustomHealthBar;
        public final ForgeConfigSpec.IntValue maxHealthLimit;
        
        public CommonConfig(ForgeConfigSpec.Builder builder) {
            // push opens the "general" section, and the matching pop at the end closes it so later
            // keys are not nested inside.
            builder.comment("通用配置").push("general");
            
            enableCustomHealthBar = builder.comment("是否启用自定义血条渲染")
                    .define("enableCustomHealthBar", true);
            
            // The range allows -1 and every non-negative int, and the default is 1024.
            maxHealthLimit = builder.comment("血量上限（默认1024.0F，设置为-1表示无限制）")
                    .defineInRange("maxHealthLimit", 1024, -1, Integer.MAX_VALUE);
            
            builder.pop();
        }
    }
    
    /**
     * Holds client settings under the "client" section; each field is mirrored by a static field
     * in refreshClientConfig.
     */
    public static class ClientConfig {
        public final ForgeConfigSpec.BooleanValue enableCustomHealthBar;
        public final ForgeConfigSpec.IntValue healthBarX;
        public final ForgeConfigSpec.IntValue healthBarY;
        public final ForgeConfigSpec.IntValue healthBarWidth;
        public final ForgeConfigSpec.IntValue healthBarHeight;
        public final ForgeConfigSpec.IntValue healthBarColor;
        public final ForgeConfigSpec.BooleanValue showHealthText;
        
        public ClientConfig(ForgeConfigSpec.Builder builder) {
            builder.comment("客户端配置").push("client");
            
            enableCustomHealthBar = builder.comment("是否启用自定义血条渲染（客户端覆盖）")
                    .define("enableCustomHealthBar", true);
            
            healthBarX = builder.comment("血条X位置（-1表示使用原版位置）")
                    .defineInRange("healthBarX", -1, -1, Integer.MAX_VALUE);
            
            healthBarY = builder.comment("血条Y位置（-1表示使用原版位置）")
                    .defineInRange("healthBarY", -1, -1, Integer.MAX_VALUE);
            
            healthBarWidth = builder.comment("血条宽度")
                    .defineInRange("healthBarWidth", 240, 10, 500);
            
            healthBarHeight = builder.comment("血条高度")
                    .defineInRange("healthBarHeight", 12, 4, 50);
            
            healthBarColor = builder.comment("血条颜色（ARGB格式，如 -1 表示白色，0xFFFF3333 表示红色）")
                    .defineInRange("healthBarColor", 0xFFFF3333, Integer.MIN_VALUE, Integer.MAX_VALUE);
            
            showHealthText = builder.comment("是否显示血量数值文字")
                    .define("showHealthText", true);
            
            builder.pop();
        }
    }
    
    // 静态访问器
    public static boolean ENABLE_CUSTOM_HEALTH_BAR = true;
    /**
     * Defaults here apply only until refreshClientConfig runs.
     */
    public static int HEALTH_BAR_X = -1;
    public static int HEALTH_BAR_Y = -1;
    public static int HEALTH_BAR_WIDTH = 240;
    /**
     * Differs from the spec default of 12, so bars are 8 pixels tall before the first refresh and
     * 12 after a default config loads.
     */
    public static int HEALTH_BAR_HEIGHT = 8;
    public static int HEALTH_BAR_COLOR = 0xFFFF3333;
    public static boolean SHOW_HEALTH_TEXT = true;
    
    /**
     * Reads each client value through get() and overwrites the matching static field; the common
     * config is not read.
     */
    public static void refreshClientConfig() {
        ENABLE_CUSTOM_HEALTH_BAR = CLIENT.enableCustomHealthBar.get();
        HEALTH_BAR_X = CLIENT.healthBarX.get();
        HEALTH_BAR_Y = CLIENT.healthBarY.get();
        HEALTH_BAR_WIDTH = CLIENT.healthBarWidth.get();
        HEALTH_BAR_HEIGHT = CLIENT.healthBarHeight.get();
        HEALTH_BAR_COLOR = CLIENT.healthBarColor.get();
        SHOW_HEALTH_TEXT = CLIENT.showHealthText.get();
    }
    
    public static void handleConfigEvent(final ModConfigEvent event) {
        // Compares by reference against the spec object registered in the mod constructor, so only
        // events for that spec trigger a refresh.
        if (event.getConfig().getSpec() == CLIENT_SPEC) {
            refreshClientConfig();
        }
    }
}
