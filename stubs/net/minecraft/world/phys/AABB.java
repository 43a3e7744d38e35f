// Stand-in for the game's AABB (stubs/, not the game's code): an axis-aligned box.
package net.minecraft.world.phys;

public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Corners are kept as given, while the game's constructor orders each pair so that min
        // holds the smaller value.
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public AABB inflate(double amount) {
        return new AABB(this.minX - amount, this.minY - amount, this.minZ - amount,
                this.maxX + amount, this.maxY + amount, this.maxZ + amount);
    }

    public AABB move(double dx, double dy, double dz) {
        return new AABB(this.minX + dx, this.minY + dy, this.minZ + dz, this.maxX + dx, this.maxY + dy, this.maxZ + dz);
    }

    public boolean intersects(AABB other) {
        return this.minX < other.maxX && this.maxX > other.minX && this.minY < other.maxY && this.maxY > other.minY
                && this.minZ < other.maxZ && this.maxZ > other.minZ;
    }
}
