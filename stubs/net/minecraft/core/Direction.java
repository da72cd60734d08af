// Stand-in for the game's Direction: the four horizontal facings.
package net.minecraft.core;

public enum Direction {
    SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

    public final int dx, dz;

    Direction(int dx, int dz) {
        this.dx = dx;
        this.dz = dz;
    }

    /** The facing of a yaw in degrees (0 = south, 90 = west). */
    public static Direction fromYRot(double yRot) {
        return values()[Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4)];
    }
}
