package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.example.playerhealthdisplay.PlayerHealthDisplayMod;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

// Stands in for the game's entry point and Forge's loader: loads the mod and draws one HUD frame to a PNG.
public class Main {
    /**
     * A fixed GUI-scaled size; in the game it follows the window and its GUI scale.
     */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    /**
     * Unlike the game's entry point, which starts the client, this takes six positional player
     * values and writes a single frame.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 6) {
            System.err.println("Usage: HEALTH MAX_HEALTH ABSORPTION ARMOR GAME_TYPE HARDCORE [GAME_DIR]");
            System.exit(2);
        }
        Configurator.setRootLevel(Level.INFO);
        Path gameDir = Path.of(args.length > 6 ? args[6] : "run");
        loadMod(gameDir);
        joinWorld(Float.parseFloat(args[0]), Double.parseDouble(args[1]), Float.parseFloat(args[2]),
                Integer.parseInt(args[3]), GameType.valueOf(args[4]), Boolean.parseBoolean(args[5]));
        BufferedImage frame = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        renderHud(frame);
        Path png = gameDir.resolve("screenshots").resolve("frame.png");
        Files.createDirectories(png.getParent());
        ImageIO.write(frame, "png", png.toFile());
        System.out.println("Frame written to " + png.toAbsolutePath());
    }

    // Checks mods.toml, constructs the mod, registers its subscribers, loads its configs and runs setup.
    public static void loadMod(Path gameDir) throws Exception {
        Class<?> modClass = PlayerHealthDisplayMod.class;
        String modId = modClass.getAnnotation(Mod.class).value();
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/META-INF/mods.toml"), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            if (mods.stream().noneMatch(mod -> modId.equals(mod.get("modId")))) {
                throw new IllegalStateException("Mod " + modId + " is not declared in META-INF/mods.toml");
            }
        }

        EventBus modEventBus = new EventBus();
        ModLoadingContext.setActive(new ModLoadingContext(modId, modEventBus));
        modClass.getDeclaredConstructor().newInstance();

        // The mod's classes are those in its package and below, compiled beside the @Mod class.
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString().replace('/', '.');
                if (!name.endsWith(".class")) continue;
                Class<?> modFileClass = Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader());
                Mod.EventBusSubscriber subscriber = modFileClass.getAnnotation(Mod.EventBusSubscriber.class);
                // Only the dist is checked; Forge also matches the subscriber's modid and target
                // bus before registering it.
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    MinecraftForge.EVENT_BUS.register(modFileClass);
                }
            }
        }

        Path configFolder = gameDir.resolve("config");
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, configFolder);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, configFolder);

        modEventBus.post(new FMLCommonSetupEvent());
        modEventBus.post(new FMLClientSetupEvent());
    }

    // Joins a world with a player in it.
    public static Minecraft joinWorld(float health, double maxHealth, float absorption, int armor,
                                      GameType gameType, boolean hardcore) {
        Minecraft minecraft = new Minecraft(new Window(WIDTH, HEIGHT));
        minecraft.f_91074_ = new LocalPlayer(health, absorption, armor, Map.of(Attributes.f_22276_, maxHealth));
        minecraft.f_91073_ = new ClientLevel(hardcore);
        minecraft.f_91072_ = new MultiPlayerGameMode(gameType);
        return minecraft;
    }

    // Posts each overlay's Pre event over a plain backdrop; vanilla's own drawing is not rebuilt.
    public static Set<VanillaGuiOverlay> renderHud(BufferedImage frame) {
        GuiGraphics guiGraphics = new GuiGraphics(frame);
        guiGraphics.m_280509_(0, 0, WIDTH, HEIGHT, 0xFF6B8E4E);
        Set<VanillaGuiOverlay> cancelled = EnumSet.noneOf(VanillaGuiOverlay.class);
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            // No Post event follows; Forge posts one after drawing each overlay that was not
            // cancelled.
            boolean canceled = MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(guiGraphics, overlay.type()));
            System.out.println(overlay + (canceled ? ": cancelled by the mod" : ": left to vanilla"));
            if (canceled) cancelled.add(overlay);
        }
        return cancelled;
    }
}
