// Stand-in for the game's MeleeAttackGoal: walk to the target and hit it for ATTACK_DAMAGE when in reach, at most once a second.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MeleeAttackGoal extends Goal {
    /**
     * Reach here is a fixed two blocks; the game works it out from both entities' widths.
     */
    private static final double REACH_SQR = 4.0;
    private final PathfinderMob mob;
    private final double speed;
    private int cooldown;

    /**
     * followEvenIfNotSeen is ignored here.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followEvenIfNotSeen) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8056_() {
        cooldown = 0;
        mob.m_21573_().m_5624_(mob.m_5448_(), speed);
    }

    @Override
    public void stop() {
        mob.m_21573_().m_26573_();
    }

    @Override
    public void tick() {
        LivingEntity target = mob.m_5448_();
        if (target == null)
            return;
        if (cooldown > 0)
            cooldown--;
        if (mob.m_20280_(target) <= REACH_SQR) {
            if (cooldown == 0) {
                target.m_6469_(new DamageSource(mob), (float) mob.getAttributeValue(Attributes.f_22281_));
                cooldown = 20;
            }
        } else if (mob.m_21573_().m_26571_()) {
            mob.m_21573_().m_5624_(target, speed);
        }
    }
}
