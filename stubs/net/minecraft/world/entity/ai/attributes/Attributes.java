package net.minecraft.world.entity.ai.attributes;

// Stands in for Minecraft's Attributes registry: the max health attribute.
public class Attributes {
    public static final Attribute f_22276_ = new Attribute();
}
