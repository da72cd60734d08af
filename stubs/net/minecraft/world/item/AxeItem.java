// Stand-in for the game's AxeItem: a tool kind.
package net.minecraft.world.item;

public class AxeItem extends TieredItem {
    public AxeItem(Properties properties) {
        super(properties);
    }
}
