// Stand-in for the game's player Inventory: 36 plain slots (hotbar 0-8, main 9-35), no armour or offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player f_35978_;

    public Inventory(Player player) {
        super(36);
        this.f_35978_ = player;
    }

    /** add: tops up matching stacks, then fills empty slots; the stack shrinks by what went in. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int i = 0; i < m_6643_() && !stack.m_41619_(); i++) {
            ItemStack here = m_8020_(i);
            if (!here.m_41619_() && ItemStack.m_150942_(here, stack)) {
                int move = Math.min(stack.m_41613_(), Math.min(m_6893_(), here.m_41741_()) - here.m_41613_());
                if (move > 0) {
                    here.m_41769_(move);
                    stack.m_41774_(move);
                }
            }
        }
        for (int i = 0; i < m_6643_() && !stack.m_41619_(); i++) {
            if (m_8020_(i).m_41619_()) {
                int move = Math.min(stack.m_41613_(), Math.min(m_6893_(), stack.m_41741_()));
                ItemStack put = stack.m_41777_();
                put.m_41774_(put.m_41613_() - move);
                stack.m_41774_(move);
                m_6836_(i, put);
            }
        }
        return stack.m_41619_();
    }

    @Override
    public boolean m_6542_(Player player) {
        return f_35978_.m_6084_();
    }
}
