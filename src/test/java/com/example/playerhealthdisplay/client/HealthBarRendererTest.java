/*
 * Loads the mod, joins a world with chosen health, absorption, armor, game type and hardcore flag,
 * and renders one HUD frame into an image. The tests then check which overlays were cancelled and
 * read pixels. Each bar's fill starts at x 122, on row 196 for health, 182 for armor and 168 for
 * absorption.
 */
package com.example.playerhealthdisplay.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.EnumSet;

import com.example.playerhealthdisplay.config.ModConfig;

import net.minecraft.client.main.Main;
import net.minecraft.world.level.GameType;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HealthBarRendererTest {
    private final BufferedImage frame = new BufferedImage(Main.WIDTH, Main.HEIGHT, BufferedImage.TYPE_INT_RGB);

    @BeforeEach
    void loadMod(@TempDir Path gameDir) throws Exception {
        // Runs before every test into a fresh folder, so default config files are written again;
        // the game bus ignores a class it already holds, so listeners are never doubled.
        Main.loadMod(gameDir);
    }

    @Test
    void cancelsHealthAndArmorAndDrawsTheThreeBars() {
        Main.joinWorld(15, 20, 4, 10, GameType.SURVIVAL, true);
        assertEquals(EnumSet.of(VanillaGuiOverlay.PLAYER_HEALTH, VanillaGuiOverlay.ARMOR_LEVEL), Main.renderHud(frame));
        // Health 15 of 20: red must reach x 186, and x 187 must show the 0x333333 background.
        assertFill(196, 0xFF3333, 65);
        assertEquals(0, rgb(130, 199));
        assertFill(182, 0xDCDCDC, 43);
        assertFill(168, 0xFFFF00, 17);
    }

    @Test
    void spectatorHealthIsBlueAndAbsorptionKeepsItsRowWithoutArmor() {
        Main.joinWorld(20, 20, 4, 0, GameType.SPECTATOR, false);
        Main.renderHud(frame);
        assertEquals(0x3333FF, rgb(130, 199));
        // Armor 0 leaves row 182 showing only the backdrop, yet the absorption fill stays on row
        // 168.
        assertEquals(rgb(0, 0), rgb(130, 182));
        assertFill(168, 0xFFFF00, 17);
    }

    @Test
    void drawsNothingWhenSwitchedOffOrWithoutAPlayer() {
        // With the player removed, both overlays are still cancelled while nothing is drawn.
        Main.joinWorld(15, 20, 4, 10, GameType.SURVIVAL, true).f_91074_ = null;
        assertEquals(2, Main.renderHud(frame).size());
        assertBlank();

        // renderHud repaints the whole backdrop first, so the reused frame starts blank again.
        Main.joinWorld(15, 20, 4, 10, GameType.SURVIVAL, true);
        ModConfig.ENABLE_CUSTOM_HEALTH_BAR = false;
        assertTrue(Main.renderHud(frame).isEmpty());
        assertBlank();
    }

    // The fill ends after width pixels of the bar at x = 122; the background follows.
    private void assertFill(int y, int color, int width) {
        // For width 65 this checks x 186 for the fill colour and x 187 for the background.
        assertEquals(color, rgb(121 + width, y));
        assertEquals(0x333333, rgb(122 + width, y));
    }

    private void assertBlank() {
        for (int x = 0; x < Main.WIDTH; x++) {
            for (int y = 0; y < Main.HEIGHT; y++) {
                assertEquals(rgb(0, 0), rgb(x, y));
            }
        }
    }

    private int rgb(int x, int y) {
        return frame.getRGB(x, y) & 0xFFFFFF;
    }
}
