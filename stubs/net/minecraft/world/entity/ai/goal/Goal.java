// Stand-in for the game's Goal: one behaviour that a GoalSelector starts, ticks and stops.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean m_8036_();

    public boolean canContinueToUse() { return m_8036_(); }
    public void m_8056_() { }
    public void stop() { }
    public void tick() { }
}
