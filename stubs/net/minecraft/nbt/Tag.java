// Stand-in for the game's NBT Tag: a value in a saved tree (stand-in values stay in memory).
package net.minecraft.nbt;

public interface Tag {
}
