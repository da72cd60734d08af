// Stand-in for the game's NearestAttackableTargetGoal: targets the nearest live entity of a class within FOLLOW_RANGE that passes the predicate.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;
    private final int randomInterval;
    private final Predicate<LivingEntity> selector;
    private LivingEntity candidate;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * mustSee and mustReach are ignored, so a target behind a wall still qualifies; in the game,
     * mustSee true requires line of sight.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
            boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector;
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && f_26135_.m_217043_().m_188503_(randomInterval) != 0)
            return false;
        double range = f_26135_.getAttributeValue(Attributes.f_22277_);
        candidate = f_26135_.m_9236_().m_6443_(targetType, f_26135_.m_20191_().m_82400_(range),
                e -> e != f_26135_ && e.m_6084_() && f_26135_.m_20270_(e) <= range
                        && (selector == null || selector.test(e)))
                .stream().min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
        return candidate != null;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(candidate);
    }
}
