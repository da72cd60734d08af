// Stand-in for the game's ServerLevel: the server's world (an empty flat world; particles are not sent anywhere).
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz,
            double speed) {
        return count;
    }
}
