package net.minecraft.world.level;

// Stands in for Minecraft's GameType.
public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
