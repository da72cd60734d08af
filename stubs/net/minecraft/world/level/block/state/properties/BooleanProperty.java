// Stand-in for the game's BooleanProperty: a true/false block-state value.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
    public BooleanProperty(String name) {
        super(name);
    }

    @Override
    public boolean isAllowed(Boolean value) { return value != null; }
}
