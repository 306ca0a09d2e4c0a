package net.minecraft.client.player;

import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;

// Stands in for Minecraft's LocalPlayer: health, absorption, armour and attribute values.
public class LocalPlayer {
    private final float health;
    private final float absorption;
    private final int armor;
    private final Map<Attribute, Double> attributes;

    /**
     * Values are fixed at construction, unlike a game player's, which change during play.
     */
    public LocalPlayer(float health, float absorption, int armor, Map<Attribute, Double> attributes) {
        this.health = health;
        this.absorption = absorption;
        this.armor = armor;
        this.attributes = attributes;
    }

    public float m_21223_() {
        return health;
    }

    public float m_6103_() {
        return absorption;
    }

    public int m_21230_() {
        return armor;
    }

    public double m_21133_(Attribute attribute) {
        return attributes.get(attribute);
    }
}
