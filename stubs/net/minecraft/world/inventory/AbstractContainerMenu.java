// Stand-in for the game's AbstractContainerMenu: a list of slots over containers, no carried stack or sync.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps only the slot list, the menu id and the type; the game's menu also tracks the carried
 * stack and syncs slot contents to the client, and its close hook (empty here) returns or drops
 * the carried stack.
 */
public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> type;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.type = type;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return type;
    }

    /**
     * In the game, this also adds placeholder entries to the slot-sync lists; here it only sets
     * the menu index and appends the slot.
     */
    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected static void m_38869_(Container container, int size) {
        if (container.m_6643_() < size)
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + size);
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    /** Called when the menu closes. */
    public void m_6877_(Player player) {
    }

    /** moveItemStackTo: merges into matching stacks of [from, to), then empty slots that take it. */
    protected boolean m_38903_(ItemStack stack, int from, int to, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < to - from && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? to - 1 - k : from + k);
                ItemStack here = slot.m_7993_();
                int limit = Math.min(slot.m_6641_(), stack.m_41741_());
                if (pass == 0 && !here.m_41619_() && ItemStack.m_150942_(here, stack)) {
                    int move = Math.min(stack.m_41613_(), limit - here.m_41613_());
                    if (move > 0) {
                        here.m_41769_(move);
                        stack.m_41774_(move);
                        slot.m_6654_();
                        moved = true;
                    }
                } else if (pass == 1 && here.m_41619_() && slot.m_5857_(stack) && limit > 0) {
                    int move = Math.min(stack.m_41613_(), limit);
                    ItemStack put = stack.m_41777_();
                    put.m_41774_(put.m_41613_() - move);
                    stack.m_41774_(move);
                    slot.m_269060_(put);
                    moved = true;
                }
            }
        }
        return moved;
    }
}
