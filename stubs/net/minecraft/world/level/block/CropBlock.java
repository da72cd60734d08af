// Stand-in for the game's CropBlock: a crop with an age; mature ones drop their produce, bone meal grows them.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class CropBlock extends Block implements BonemealableBlock {
    public static final IntegerProperty AGE = new IntegerProperty("age", 0, 7);
    private final Supplier<List<Item>> produce;

    public CropBlock(String name, Supplier<List<Item>> produce) {
        super(name);
        this.produce = produce;
        strength(0.0f);
    }

    public IntegerProperty getAgeProperty() {
        return AGE;
    }

    @Override
    protected Map<Property<?>, Comparable<?>> defaultValues() {
        return Map.of(getAgeProperty(), 0);
    }

    public boolean m_52307_(BlockState state) {
        return state.m_61143_(getAgeProperty()) >= getAgeProperty().getMax();
    }

    /** Mature crops drop their produce; unripe ones drop their seed item. */
    @Override
    public List<ItemStack> getDrops(BlockState state) {
        if (!m_52307_(state))
            return super.getDrops(state);
        // Mature drops come straight from the produce supplier, one single stack per item and no
        // randomness; the game's crops take their drops from a loot table.
        List<ItemStack> drops = new ArrayList<>();
        produce.get().forEach(item -> drops.add(new ItemStack(item)));
        return drops;
    }

    @Override
    public boolean m_7370_(Level level, BlockPos pos, BlockState state, boolean isClient) {
        return !m_52307_(state);
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        int age = Math.min(getAgeProperty().getMax(), state.m_61143_(getAgeProperty()) + 2 + random.m_188503_(4));
        level.m_7731_(pos, state.m_61124_(getAgeProperty(), age), 2);
    }
}
