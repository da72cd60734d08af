// Stand-in for the game's ParticleTypes: the particle kinds the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123748_ = new ParticleOptions();
    public static final ParticleOptions f_123760_ = new ParticleOptions();
    public static final ParticleOptions f_123767_ = new ParticleOptions();
    public static final ParticleOptions f_123795_ = new ParticleOptions();
    public static final ParticleOptions f_123816_ = new ParticleOptions();
}
