// Stand-in for the game's TargetGoal: keeps the mob's target while it lives; clears it when it dies.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = f_26135_.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void stop() {
        LivingEntity target = f_26135_.m_5448_();
        if (target == null || !target.m_6084_())
            f_26135_.m_6710_(null);
    }
}
