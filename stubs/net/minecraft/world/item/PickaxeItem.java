// Stand-in for the game's PickaxeItem: the right tool for pickaxe blocks such as stone.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class PickaxeItem extends TieredItem {
    public PickaxeItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean isCorrectToolForDrops(BlockState state) {
        return state.m_204336_(BlockTags.MINEABLE_WITH_PICKAXE);
    }
}
