package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

// Stands in for Minecraft's MultiPlayerGameMode: the local player's game type.
public class MultiPlayerGameMode {
    private final GameType gameType;

    public MultiPlayerGameMode(GameType gameType) {
        this.gameType = gameType;
    }

    public GameType m_105295_() {
        return gameType;
    }
}
