// Stand-in for the game's ComposterBlock: a block with a fill LEVEL of 0..8.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class ComposterBlock extends Block {
    public static final IntegerProperty f_51913_ = new IntegerProperty("level", 0, 8);

    public ComposterBlock(String name) {
        super(name);
    }

    @Override
    protected Map<Property<?>, Comparable<?>> defaultValues() {
        return Map.of(f_51913_, 0);
    }
}
