// Stand-in for the game's ParticleTypes (stubs/, not the game's code).
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType CRIT = new SimpleParticleType("minecraft:crit");

    private ParticleTypes() {}
}
