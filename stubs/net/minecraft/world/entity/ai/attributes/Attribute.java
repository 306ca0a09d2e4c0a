package net.minecraft.world.entity.ai.attributes;

// Stands in for Minecraft's Attribute: a key for an entity's attribute values.
public class Attribute {
}
