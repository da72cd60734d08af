// Stand-in for the game's LookAtPlayerGoal: the mob's head turns to the nearest player in range.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float range;
    private LivingEntity lookAt;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float range) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.range = range;
    }

    @Override
    public boolean m_8036_() {
        lookAt = mob.m_9236_().m_6443_(lookAtType, mob.m_20191_().m_82400_(range), e -> e != mob && e.m_6084_())
                .stream().filter(e -> mob.m_20270_(e) <= range)
                .min((a, b) -> Double.compare(mob.m_20280_(a), mob.m_20280_(b))).orElse(null);
        return lookAt != null;
    }

    /** Only the head turns here; the body keeps the facing that movement gives it. */
    @Override
    public void tick() {
        mob.yHeadRot = (float) Math.toDegrees(Math.atan2(-(lookAt.m_20185_() - mob.m_20185_()),
                lookAt.m_20189_() - mob.m_20189_()));
    }
}
