// Stand-in for the game's ParticleOptions: a particle kind; nothing is drawn.
package net.minecraft.core.particles;

public class ParticleOptions {
}
