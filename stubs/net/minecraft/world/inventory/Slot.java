// Stand-in for the game's Slot: one container slot shown in a menu at (x, y).
package net.minecraft.world.inventory;

import com.mojang.datafixers.util.Pair;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    /** The slot's index in its container. */
    public final int slot;
    public final int x, y;
    /** The slot's index in its menu, set by addSlot. */
    public int index;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack m_7993_() {
        return container.m_8020_(slot);
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public void m_269060_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_6654_() {
        container.m_6596_();
    }

    public void m_142406_(Player player, ItemStack stack) {
        m_6654_();
    }

    public boolean m_6659_() {
        return true;
    }

    public int m_6641_() {
        return container.m_6893_();
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public Pair<ResourceLocation, ResourceLocation> m_7543_() {
        return null;
    }
}
