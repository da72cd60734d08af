// Stand-in for the game's DoorBlock: a door with an OPEN state (one block, no halves here).
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
    public static final BooleanProperty f_52727_ = new BooleanProperty("open");

    public DoorBlock(String name) {
        super(name);
    }

    @Override
    protected Map<Property<?>, Comparable<?>> defaultValues() {
        return Map.of(f_52727_, false);
    }
}
