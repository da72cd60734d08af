// Stand-in for the game's PathNavigation: heads for a point or an entity in a straight line (no path finding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PathNavigation {
    private final Mob mob;
    private double tx, ty, tz, speed;
    private Entity targetEntity;
    private boolean done = true;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always returns true and starts moving, even toward a point it cannot reach; the game returns
     * false when it finds no path.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.tx = x;
        this.ty = y;
        this.tz = z;
        this.speed = speed;
        this.targetEntity = null;
        this.done = false;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
        this.targetEntity = entity;
        return true;
    }

    public boolean m_26571_() { return done; }
    public void m_26573_() { done = true; targetEntity = null; }

    /** Moves speed x MOVEMENT_SPEED toward the target; done within half a block. */
    public void tick() {
        if (done)
            return;
        if (targetEntity != null) {
            tx = targetEntity.m_20185_();
            ty = targetEntity.m_20186_();
            tz = targetEntity.m_20189_();
        }
        double dx = tx - mob.m_20185_(), dy = ty - mob.m_20186_(), dz = tz - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (dist <= 0.5) {
            m_26573_();
            return;
        }
        double step = Math.min(dist, speed * mob.getAttributeValue(Attributes.f_22279_));
        mob.m_7618_(null, new net.minecraft.world.phys.Vec3(tx, ty, tz));
        mob.m_6034_(mob.m_20185_() + dx / dist * step, mob.m_20186_() + dy / dist * step,
                mob.m_20189_() + dz / dist * step);
    }
}
