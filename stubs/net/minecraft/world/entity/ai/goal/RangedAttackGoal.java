// Stand-in for the game's RangedAttackGoal: within its radius, every interval ticks, performRangedAttack; else walk closer.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob shooter;
    private final double speed;
    private final int interval;
    private final float radius;
    private int attackTime;

    public RangedAttackGoal(RangedAttackMob shooter, double speed, int interval, float radius) {
        this.mob = (Mob) shooter;
        this.shooter = shooter;
        this.speed = speed;
        this.interval = interval;
        this.radius = radius;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8056_() {
        attackTime = interval;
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
        if (mob.m_20270_(target) > radius) {
            mob.m_21573_().m_5624_(target, speed);
            return;
        }
        mob.m_21573_().m_26573_();
        mob.m_7618_(null, target.m_20182_());
        if (--attackTime <= 0) {
            // Always passes 1.0 here; the game passes distance over radius, clamped to 0.1..1, and
            // needs sight of the target.
            shooter.m_6504_(target, 1.0f);
            attackTime = interval;
        }
    }
}
