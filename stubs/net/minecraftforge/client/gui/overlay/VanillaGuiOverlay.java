package net.minecraftforge.client.gui.overlay;

// Stands in for Forge's VanillaGuiOverlay: vanilla's HUD overlays, in drawing order.
public enum VanillaGuiOverlay {
    PLAYER_HEALTH, ARMOR_LEVEL, FOOD_LEVEL;

    private final NamedGuiOverlay type = new NamedGuiOverlay();

    public NamedGuiOverlay type() {
        return type;
    }
}
