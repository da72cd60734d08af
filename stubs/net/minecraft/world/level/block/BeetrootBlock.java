// Stand-in for the game's BeetrootBlock: a crop whose age runs 0..3.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A crop with four ages, 0..3, as in the game.
 */
public class BeetrootBlock extends CropBlock {
    public static final IntegerProperty AGE = new IntegerProperty("age", 0, 3);

    public BeetrootBlock(String name, Supplier<List<Item>> produce) {
        super(name, produce);
    }

    @Override
    public IntegerProperty getAgeProperty() {
        return AGE;
    }
}
