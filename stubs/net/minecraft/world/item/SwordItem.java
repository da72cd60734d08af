// Stand-in for the game's SwordItem: a tool kind.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    public SwordItem(Properties properties) {
        super(properties);
    }
}
