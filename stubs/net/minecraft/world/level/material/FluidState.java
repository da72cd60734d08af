// Stand-in for the game's FluidState: whether a block holds a fluid.
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState(), WATER = new FluidState();

    public boolean m_76178_() { return this == EMPTY; }
}
