// Stand-in for the game's ChestBlockEntity: a chest's 27 slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final SimpleContainer items = new SimpleContainer(27);

    @Override public int m_6643_() { return items.m_6643_(); }
    @Override public ItemStack m_8020_(int slot) { return items.m_8020_(slot); }
    @Override public void m_6836_(int slot, ItemStack stack) { items.m_6836_(slot, stack); }
    @Override public void m_6596_() { items.m_6596_(); }
    /**
     * True for any player here; the game's chest checks the player's distance.
     */
    @Override public boolean m_6542_(Player player) { return true; }
    @Override public void m_6211_() { items.m_6211_(); }
}
