// Stand-in for the game's RandomSource: a seedable random generator.
package net.minecraft.util;

import java.util.Random;

/**
 * Wraps java.util.Random; the game's is an interface.
 */
public class RandomSource {
    private final Random random;

    public RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public void setSeed(long seed) { random.setSeed(seed); }
    public double m_188500_() { return random.nextDouble(); }
    public float m_188501_() { return random.nextFloat(); }
    public int m_188503_(int n) { return random.nextInt(n); }
}
