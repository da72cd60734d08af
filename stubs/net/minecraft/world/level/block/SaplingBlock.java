// Stand-in for the game's SaplingBlock: a sapling (it does not grow into a tree here).
package net.minecraft.world.level.block;

public class SaplingBlock extends Block {
    public SaplingBlock(String name) {
        super(name);
        strength(0.0f);
    }
}
