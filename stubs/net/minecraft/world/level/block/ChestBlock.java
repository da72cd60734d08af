// Stand-in for the game's ChestBlock: setting it creates a ChestBlockEntity.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

public class ChestBlock extends Block {
    public ChestBlock(String name) {
        super(name);
    }

    @Override
    public BlockEntity newBlockEntity() {
        return new ChestBlockEntity();
    }
}
