// Stand-in for the game's BowItem: an item kind (nothing is drawn or cast by the stand-in itself).
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Properties properties) {
        super(properties);
    }
}
