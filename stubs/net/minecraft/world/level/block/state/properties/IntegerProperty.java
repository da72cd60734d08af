// Stand-in for the game's IntegerProperty: an integer block-state value in a range.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
    private final int min, max;

    public IntegerProperty(String name, int min, int max) {
        super(name);
        this.min = min;
        this.max = max;
    }

    public int getMax() { return max; }

    @Override
    public boolean isAllowed(Integer value) { return value >= min && value <= max; }
}
