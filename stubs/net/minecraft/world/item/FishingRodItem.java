// Stand-in for the game's FishingRodItem: an item kind (nothing is drawn or cast by the stand-in itself).
package net.minecraft.world.item;

public class FishingRodItem extends Item {
    public FishingRodItem(Properties properties) {
        super(properties);
    }
}
