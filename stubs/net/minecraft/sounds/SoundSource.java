// Stand-in for the game's SoundSource (stubs/, not the game's code).
package net.minecraft.sounds;

public enum SoundSource {
    NEUTRAL, BLOCKS
}
