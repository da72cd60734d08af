// Stand-in for the game's HurtByTargetGoal: targets whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp = -1;

    /**
     * The game's ignored-attacker classes and alerting of others are absent.
     */
    public HurtByTargetGoal(PathfinderMob mob) {
        super(mob, true);
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        return attacker != null && attacker.m_6084_() && f_26135_.m_21213_() != timestamp;
    }

    @Override
    public void m_8056_() {
        timestamp = f_26135_.m_21213_();
        f_26135_.m_6710_(f_26135_.m_21188_());
    }
}
