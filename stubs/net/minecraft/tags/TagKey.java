// Stand-in for the game's TagKey: the name of a set of blocks or items.
package net.minecraft.tags;

public record TagKey<T>(String name) {
}
