// Stand-in for the game's Mth (stubs/, not the game's code).
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /**
     * Exact here; the game reads a lookup table.
     */
    public static float sin(double value) {
        return (float) Math.sin(value);
    }

    public static float cos(double value) {
        return (float) Math.cos(value);
    }
}
