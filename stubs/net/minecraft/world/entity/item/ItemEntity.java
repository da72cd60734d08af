// Stand-in for the game's ItemEntity: a stack lying in the world that falls while the block below it is air (it does not despawn here).
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final double GRAVITY = 0.04;
    private ItemStack item = ItemStack.f_41583_;
    private double fallSpeed;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        this.item = stack;
    }

    public ItemStack m_32055_() { return item; }
    public void m_32045_(ItemStack stack) { this.item = stack; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (item.m_41619_())
            m_146870_();
        else
            fall();
    }

    /** Falls a little faster each tick and comes to rest on the first block below that is not air. */
    private void fall() {
        double y = m_20186_();
        fallSpeed += GRAVITY;
        double to = Math.max(y - fallSpeed, m_9236_().m_141937_());
        for (int below = (int) Math.floor(y) - 1; below + 1 > to; below--) {
            if (!m_9236_().m_8055_(BlockPos.containing(m_20185_(), below, m_20189_())).m_60795_()) {
                to = below + 1;
                break;
            }
        }
        if (to >= y)
            fallSpeed = 0;
        m_6034_(m_20185_(), Math.min(y, to), m_20189_());
    }
}
