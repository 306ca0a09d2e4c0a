/*
 * Client-side overlay handler that replaces the vanilla health and armor HUD elements with its own
 * stacked bars. onRenderGuiOverlay cancels both overlays when ModConfig.ENABLE_CUSTOM_HEALTH_BAR
 * is set, and calls drawCustomHealthBar only for the health overlay. That method collects current
 * and max health, absorption, armor, game mode and the hardcore flag, then hands them to
 * renderHealthBar. renderHealthBar lays out the bars using drawBorder, drawHardcoreLine and
 * drawCenteredText. Position, height, color and text settings come from ModConfig's static fields,
 * and the class keeps no state of its own.
 */
package com.example.playerhealthdisplay.client;

import com.example.playerhealthdisplay.PlayerHealthDisplayMod;
import com.example.playerhealthdisplay.config.ModConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT limits automatic registration to the client, where the GUI overlay events fire.
 */
@Mod.EventBusSubscriber(modid = PlayerHealthDisplayMod.MOD_ID, value = Dist.CLIENT)
public class HealthBarRenderer {

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Pre event) {
        // 未启用自定义血条时保留原版渲染
        if (!ModConfig.ENABLE_CUSTOM_HEALTH_BAR) return;

        // 只处理血条相关的渲染事件
        if (event.getOverlay() == VanillaGuiOverlay.PLAYER_HEALTH.type()) {
            // Cancelling the Pre event suppresses vanilla drawing of this overlay, and the custom
            // bars are drawn in its place during the same event.
            event.setCanceled(true);
            drawCustomHealthBar(event);
        }
        
        // 也取消护甲条的渲染，因为我们会在血条中显示护甲
        if (event.getOverlay() == VanillaGuiOverlay.ARMOR_LEVEL.type()) {
            // Nothing is drawn for the armor overlay itself; the armor row comes from the health
            // overlay's call.
            event.setCanceled(true);
        }
    }

    private static void drawCustomHealthBar(RenderGuiOverlayEvent.Pre event) {
        if (!ModConfig.ENABLE_CUSTOM_HEALTH_BAR) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // With no player, the method returns before drawing, and because the vanilla health
        // overlay was already cancelled, that slot stays empty.
        if (player == null) return;

        GuiGraphics guiGraphics = event.getGuiGraphics();
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // 获取玩家信息
        float maxHealth = (float) player.m_21133_(Attributes.f_22276_);
        float currentHealth = player.m_21223_();
        float absorptionAmount = player.m_6103_(); // 获取额外生命值
        int armorValue = player.m_21230_(); // 获取护甲值

        // 获取游戏模式和是否为极限模式
        boolean isHardcore = mc.f_91073_ != null && mc.f_91073_.m_6106_().m_5466_();
        // Falls back to SURVIVAL, which selects the configured health color rather than blue.
        GameType gameType = mc.f_91072_ != null ? mc.f_91072_.m_105295_() : GameType.SURVIVAL;
        
        // 绘制自定义血条（包含护甲和额外生命值）
        renderHealthBar(guiGraphics, screenWidth, screenHeight, currentHealth, maxHealth, absorptionAmount, armorValue, gameType, isHardcore);
    }

    /**
     * Draws up to three stacked bars, 87 pixels wide and of the configured height, at the same x:
     * health at the bottom, armor 2 pixels above it, absorption 2 above armor. The armor row stays
     * reserved even when armor is zero, so the absorption bar never moves down.
     */
    private static void renderHealthBar(GuiGraphics guiGraphics, int screenWidth, int screenHeight, 
                                       float currentHealth, float maxHealth, float absorptionAmount, int armorValue,
                                       GameType gameType, boolean isHardcore) {
        // 计算血条位置
        int x = ModConfig.HEALTH_BAR_X;
        int y = ModConfig.HEALTH_BAR_Y;
        
        // 如果坐标是-1，使用默认计算
        if (x == -1) {
            // With -1 the bar is placed from the screen size; for example, a width of 427 gives x
            // = 213 - 91 = 122.
            x = screenWidth / 2 - 91; // 居中
        }
        if (y == -1) {
            // For example, a screen height of 240 gives y = 201.
            y = screenHeight - 39; // 屏幕下方
        }

        int barWidth = 87; // 血条宽度
        int barHeight = ModConfig.HEALTH_BAR_HEIGHT; // 血条高度
        
        // 下移5像素，但防止移出屏幕顶部
        int startY = y + 5 ;
        // The clamp applies to startY, which becomes the bottom edge of the health bar, because
        // healthY is computed from it.
        if (startY < 5) startY = 5; // 最小距离屏幕顶部5像素
        
        // 绘制背景（深灰色，直角），向上偏移一个血条高度
        int healthY = startY - barHeight;
        // The full-width background goes first, so the fill, hardcore line, border and text all
        // draw over it.
        guiGraphics.m_280509_(x, healthY, x + barWidth, healthY + barHeight, 0xFF333333);
        
        // 血条颜色：创造和旁观模式为蓝色，其他为配置的颜色
        int healthColor;
        if (gameType == GameType.CREATIVE || gameType == GameType.SPECTATOR) {
            healthColor = 0xFF3333FF; // 蓝色
        } else {
            // The config value is a packed ARGB int, so the alpha byte is taken from the file as
            // well.
            healthColor = ModConfig.HEALTH_BAR_COLOR; // 配置的颜色
        }
        
        // 计算血量比例
        float healthPercent = Math.min(currentHealth / maxHealth, 1.0F);

        // The ratio is capped at 1, so extra health never widens the fill past the bar. For
        // example, 15 of 20 gives 87 * 0.75 = 65.25, truncated to 65 pixels. A zero or negative
        // ratio gives a width of 0 or less, which skips the fill.
        int filledWidth = (int) (barWidth * healthPercent);
        
        // 绘制血条
        if (filledWidth > 0) {
            guiGraphics.m_280509_(x, healthY, x + filledWidth, healthY + barHeight, healthColor);
        }
        
        // 如果是极限模式，绘制黑色横线
        if (isHardcore && filledWidth > 0) {
            // The line spans only the filled width, so it shrinks as health drops.
            drawHardcoreLine(guiGraphics, x, healthY, filledWidth, barHeight);
        }
        
        // 绘制外框（黑色，直角）
        drawBorder(guiGraphics, x, healthY, barWidth, barHeight);
        
        // 绘制血量文字
        if (ModConfig.SHOW_HEALTH_TEXT) {
            // Formatted with the JVM default locale to one decimal, for example "15.0 / 20.0".
            String healthText = String.format("%.1f / %.1f", currentHealth, maxHealth);
            drawCenteredText(guiGraphics, healthText, x, healthY, barWidth, barHeight, 0xFFFFFFFF);
        }
        
        // 计算护甲条位置（在血条上方）
        int armorY = healthY - barHeight - 2; // 血条上方2像素间距
        
        // 绘制护甲条（如果玩家有护甲）
        if (armorValue > 0) {
            // 绘制护甲条背景
            guiGraphics.m_280509_(x, armorY, x + barWidth, armorY + barHeight, 0xFF333333);
            
            // 计算护甲比例（最大护甲值为20）
            float armorPercent = Math.min(armorValue / 20.0F, 1.0F);
            // Armor is scaled against a fixed 20; for example, armor 10 gives 0.5 * 87 = 43.5,
            // truncated to 43 pixels, and values above 20 fill the whole bar.
            int armorFilledWidth = (int) (barWidth * armorPercent);
            
            // 绘制护甲条（灰白色）
            if (armorFilledWidth > 0) {
                guiGraphics.m_280509_(x, armorY, x + armorFilledWidth, armorY + barHeight, 0xFFDCDCDC);
            }
            
            // 绘制护甲条边框
            drawBorder(guiGraphics, x, armorY, barWidth, barHeight);
            
            // 绘制护甲条文字
            String armorText = String.format("%d", armorValue);
            // Black text is used because it sits on the light armor fill.
            drawCenteredText(guiGraphics, armorText, x, armorY, barWidth, barHeight, 0xFF000000);
        }
        
        // 计算额外生命值条位置（在护甲条上方）
        int absorptionY = armorY - barHeight - 2; // 护甲条上方2像素间距
        
        // 绘制额外生命值条（如果玩家有额外生命值）
        if (absorptionAmount > 0) {
            // 绘制额外生命值条背景
            guiGraphics.m_280509_(x, absorptionY, x + barWidth, absorptionY + barHeight, 0xFF333333);
            
            // 计算额外生命值比例（按最大血量计算）
            float absorptionPercent = Math.min(absorptionAmount / maxHealth, 1.0F);
            // Absorption is measured against max health rather than a fixed cap; for example, 4
            // absorption with 20 max gives 0.2 * 87 = 17 pixels.
            int absorptionWidth = (int) (barWidth * absorptionPercent);
            
            // 绘制额外生命值条（黄色）
            if (absorptionWidth > 0) {
                // Filled with yellow; a fill narrower than one pixel is skipped, but the border
                // and value are still drawn.
                guiGraphics.m_280509_(x, absorptionY, x + absorptionWidth, absorptionY + barHeight, 0xFFFFFF00);
            }
            
            // 绘制额外生命值条边框
            drawBorder(guiGraphics, x, absorptionY, barWidth, barHeight);
            
            // 绘制额外生命值数值（保留1位小数）
            String absorptionText = String.format("%.1f", absorptionAmount);
            // Black text on the yellow fill, with one decimal, for example "4.0".
            drawCenteredText(guiGraphics, absorptionText, x, absorptionY, barWidth, barHeight, 0xFF000000);
        }
    }
    
    /**
     * 绘制极限模式的黑色横线
     */
    private static void drawHardcoreLine(GuiGraphics guiGraphics, int x, int y, int filledWidth, int barHeight) {
        // Two pixels tall; for a 12-pixel bar it starts at y + 5.
        int lineHeight = 2; // 横线高度
        
        // 确保横线不会超出血条范围
        if (filledWidth <= 0) return;
        
        // 在血条内垂直居中
        int lineY = y + (barHeight - lineHeight) / 2;
        
        // 绘制黑色横线（在已填充的血条范围内）
        guiGraphics.m_280509_(x, lineY, x + filledWidth, lineY + lineHeight, 0xFF000000);
    }

    /**
     * The four 1-pixel strips lie inside the given rectangle, so they cover the outermost pixels
     * of the fill rather than surrounding it.
     */
    private static void drawBorder(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        // 绘制黑色边框（1像素）
        guiGraphics.m_280509_(x, y, x + width, y + 1, 0xFF000000); // 上边框
        // The bottom strip occupies row y + height - 1, the last row of the bar.
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, 0xFF000000); // 下边框
        guiGraphics.m_280509_(x, y, x + 1, y + height, 0xFF000000); // 左边框
        guiGraphics.m_280509_(x + width - 1, y, x + width, y + height, 0xFF000000); // 右边框
    }

    /**
     * Centers text on both axes inside a bar rectangle, using a measured width and a fixed height
     * of 8.
     */
    private static void drawCenteredText(GuiGraphics guiGraphics, String text, int x, int y, int barWidth, int barHeight, int color) {
        // 文字按原尺寸绘制，宽度取测量值
        int textWidth = Minecraft.m_91087_().f_91062_.m_92895_(text);
        // With the minimum configured height of 4, (4 - 8) / 2 = -2, so the text starts two pixels
        // above the bar.
        int textHeight = 8; // 文字高度
        
        // For example, a returned width of 30 gives textX = x + 28 and textY = y + 2 on an 87x12
        // bar. Text wider than the bar gets a negative offset and starts left of x.
        int textX = x + (barWidth - textWidth) / 2;
        int textY = y + (barHeight - textHeight) / 2;
        
        guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, text, textX, textY, color, false);
    }
}
