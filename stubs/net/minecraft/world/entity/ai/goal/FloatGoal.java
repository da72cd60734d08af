// Stand-in for the game's FloatGoal: keeps the mob up while it stands in water.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        return !mob.m_9236_().m_8055_(mob.m_20183_()).m_60819_().m_76178_();
    }

    @Override
    public void tick() {
        mob.m_6034_(mob.m_20185_(), mob.m_20186_() + 0.04, mob.m_20189_());
    }
}
