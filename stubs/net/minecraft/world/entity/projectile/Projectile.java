// Stand-in for the game's Projectile: an entity shot by an owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity getOwner() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        // The spread here is uniform within its range; the game's random spread clusters around
        // the aim.
        double spread = 0.0075 * inaccuracy;
        double vx = x / len + f_19796_.m_188500_() * spread - spread / 2;
        double vy = y / len + f_19796_.m_188500_() * spread - spread / 2;
        double vz = z / len + f_19796_.m_188500_() * spread - spread / 2;
        m_20334_(vx * velocity, vy * velocity, vz * velocity);
        faceTowards(vx, vz);
    }
}
