// Stand-in for the game's HoeItem: a tool kind.
package net.minecraft.world.item;

public class HoeItem extends TieredItem {
    public HoeItem(Properties properties) {
        super(properties);
    }
}
