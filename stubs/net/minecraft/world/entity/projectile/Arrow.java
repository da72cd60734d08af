// Stand-in for the game's Arrow: flies by its velocity with a little gravity, hurts the first living entity (not its shooter) it reaches, then goes.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Arrow extends Projectile {
    private static final double BASE_DAMAGE = 2.0;

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, LivingEntity shooter) {
        this(EntityType.ARROW, level);
        setOwner(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20227_(0.85) - 0.1, shooter.m_20189_());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 v = getDeltaMovement();
        double speed = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82480_ * v.f_82480_ + v.f_82481_ * v.f_82481_);
        int steps = Math.max(1, (int) Math.ceil(speed / 0.25));
        for (int i = 1; i <= steps; i++) {
            double px = m_20185_() + v.f_82479_ / steps, py = m_20186_() + v.f_82480_ / steps;
            double pz = m_20189_() + v.f_82481_ / steps;
            m_6034_(px, py, pz);
            for (LivingEntity hit : m_9236_().m_6443_(LivingEntity.class, m_20191_(),
                    e -> e != getOwner() && e.m_6084_())) {
                hit.m_6469_(new DamageSource(getOwner() != null ? getOwner() : this),
                        (float) Math.ceil(speed * BASE_DAMAGE));
                m_146870_();
                return;
            }
            // A block hit removes the arrow at once; in the game it sticks in the block and can be
            // picked up until it despawns.
            if (!m_9236_().m_8055_(BlockPos.containing(px, py, pz)).m_60795_() || f_19797_ > 1200
                    || py < m_9236_().m_141937_()) {
                m_146870_();
                return;
            }
        }
        m_20334_(v.f_82479_ * 0.99, v.f_82480_ * 0.99 - 0.05, v.f_82481_ * 0.99);
    }
}
