// Stand-in for the game's AttributeInstance: one attribute's base value on an entity (no modifiers).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public void m_22100_(double value) { this.baseValue = value; }

    public double getValue() { return baseValue; }
}
