/*
 * Loads the mod through the stub loader into a temporary game folder and checks its config path.
 * It checks that both TOML files are written with comments and defaults, and that client values
 * reach the mod's static fields on load and on reload, clamped to range. It also checks that a
 * game-bus listener cancels the armor overlay. Those fields and the stub tracker and bus are
 * shared between tests, so each test sets or loads what it asserts.
 */
package com.example.playerhealthdisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.example.playerhealthdisplay.config.ModConfig;

import net.minecraft.client.main.Main;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig.Type;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerHealthDisplayModTest {
    @TempDir
    Path gameDir;

    @Test
    void loadingWritesBothConfigsAndSetupLeavesClientValuesAndRendererListening() throws Exception {
        // Zeroed first so the check below proves loading set the height, rather than it holding an
        // earlier value.
        ModConfig.HEALTH_BAR_HEIGHT = 0;
        Main.loadMod(gameDir);

        String common = Files.readString(gameDir.resolve("config/playerhealthdisplay-common.toml"));
        String client = Files.readString(gameDir.resolve("config/playerhealthdisplay-client.toml"));
        assertTrue(common.contains("#血量上限") && common.contains("maxHealthLimit = 1024"), common);
        assertTrue(client.contains("#血条X位置") && client.contains("healthBarHeight = 12"), client);
        assertEquals(12, ModConfig.HEALTH_BAR_HEIGHT);
        // post returns true only if some listener cancelled the event; no GuiGraphics is given
        // because only the cancel is asserted.
        assertTrue(MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(null, VanillaGuiOverlay.ARMOR_LEVEL.type())));
    }

    @Test
    void clientFileReachesStaticFieldsOnLoadAndReloadClampedButCommonEventsLeaveThem() throws Exception {
        Path client = gameDir.resolve("config/playerhealthdisplay-client.toml");
        Files.createDirectories(client.getParent());
        // Only two keys are written; loading fills the rest with defaults, and the height of 99
        // comes back clamped to 50.
        Files.writeString(client, "[client]\nhealthBarX = 10\nhealthBarHeight = 99\n");
        Main.loadMod(gameDir);
        assertEquals(10, ModConfig.HEALTH_BAR_X);
        assertEquals(50, ModConfig.HEALTH_BAR_HEIGHT);

        // The showHealthText replacement works only because the first load saved its default,
        // true, into the file.
        Files.writeString(client, Files.readString(client).replace("healthBarX = 10", "healthBarX = -7")
                .replace("showHealthText = true", "showHealthText = false"));
        // This second load of the same client config posts Reloading, and -7 comes back clamped to
        // -1 in the field and in the saved file.
        ConfigTracker.INSTANCE.loadConfigs(Type.CLIENT, client.getParent());
        assertEquals(-1, ModConfig.HEALTH_BAR_X);
        assertFalse(ModConfig.SHOW_HEALTH_TEXT);
        assertTrue(Files.readString(client).contains("healthBarX = -1"));

        ModConfig.HEALTH_BAR_X = 77;
        // Loading only the common file must leave a client field set by hand untouched.
        ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, client.getParent());
        assertEquals(77, ModConfig.HEALTH_BAR_X);
    }
}
