package net.minecraft.client.multiplayer;

// Stands in for Minecraft's ClientLevel: the joined world and its level data.
public class ClientLevel {
    private final ClientLevelData levelData;

    public ClientLevel(boolean hardcore) {
        this.levelData = new ClientLevelData(hardcore);
    }

    public ClientLevelData m_6106_() {
        return levelData;
    }

    public static class ClientLevelData {
        private final boolean hardcore;

        ClientLevelData(boolean hardcore) {
            this.hardcore = hardcore;
        }

        public boolean m_5466_() {
            return hardcore;
        }
    }
}
