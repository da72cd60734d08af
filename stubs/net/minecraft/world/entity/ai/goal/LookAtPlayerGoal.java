// Stand-in for the game's LookAtPlayerGoal: looking is only an animation, so this goal never starts here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float range) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
