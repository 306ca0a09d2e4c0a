package net.minecraftforge.client.gui.overlay;

// Stands in for Forge's NamedGuiOverlay: the identity of one registered HUD overlay.
public final class NamedGuiOverlay {
}
