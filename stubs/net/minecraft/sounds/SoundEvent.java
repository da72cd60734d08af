// Stand-in for the game's SoundEvent: a sound kind; nothing is played.
package net.minecraft.sounds;

public class SoundEvent {
}
