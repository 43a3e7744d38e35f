// Stand-in for the game's SimpleParticleType (stubs/, not the game's code).
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {
    @Override
    public String toString() {
        return this.name;
    }
}
