// Stand-in for the game's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    /**
     * Bare objects without the sound id the game's carry.
     */
    public static final SoundEvent f_11763_ = new SoundEvent(), f_11764_ = new SoundEvent(),
            f_11765_ = new SoundEvent(), f_11766_ = new SoundEvent(), f_11852_ = new SoundEvent(),
            f_11912_ = new SoundEvent(), f_11939_ = new SoundEvent(), f_11940_ = new SoundEvent(),
            f_11941_ = new SoundEvent(), f_12018_ = new SoundEvent(), f_12275_ = new SoundEvent(),
            f_12382_ = new SoundEvent();
}
