// Stand-in for the game's EntityDataSerializer: the value kind of a synced field.
package net.minecraft.network.syncher;

public class EntityDataSerializer<T> {
}
