// Stand-in for the game's Entity (stubs/, not the game's code): id, position, box, motion, riding.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private int id = ENTITY_COUNTER.incrementAndGet();
    private final Level level;
    private final float width;
    private final float height;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private Entity vehicle;
    private boolean removed;
    protected final RandomSource random = RandomSource.create();
    public int tickCount;

    protected Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Level level() {
        return this.level;
    }

    public Vec3 position() {
        return this.position;
    }

    public double getX() {
        return this.position.x;
    }

    public double getY() {
        return this.position.y;
    }

    public double getZ() {
        return this.position.z;
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public void snapTo(double x, double y, double z) {
        this.setPos(x, y, z);
    }

    public AABB getBoundingBox() {
        double half = this.width / 2.0;
        return new AABB(this.getX() - half, this.getY(), this.getZ() - half,
                this.getX() + half, this.getY() + this.height, this.getZ() + half);
    }

    public Vec3 getDeltaMovement() {
        return this.deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public double distanceToSqr(Entity other) {
        return this.position.subtract(other.position).lengthSqr();
    }

    public boolean isFree(double dx, double dy, double dz) {
        return this.level.noCollision(this.getBoundingBox().move(dx, dy, dz));
    }

    public boolean isInWall() {
        return !this.level.noCollision(this.getBoundingBox());
    }

    public boolean isAlive() {
        return !this.removed;
    }

    public boolean isRemoved() {
        return this.removed;
    }

    public void discard() {
        this.removed = true;
    }

    public RandomSource getRandom() {
        return this.random;
    }

    public boolean startRiding(Entity vehicle, boolean force, boolean sendEvent) {
        // The force and sendEvent arguments are ignored, and only self and the current vehicle are
        // refused, without the game's other riding checks.
        if (vehicle == this || vehicle == this.vehicle) return false;
        this.vehicle = vehicle;
        return true;
    }

    public Entity getVehicle() {
        return this.vehicle;
    }

    public void tick() {
        this.tickCount++;
        if (this.vehicle != null) {
            // The rider takes the vehicle's exact position, while the game places passengers at an
            // attachment point on the vehicle.
            this.setPos(this.vehicle.getX(), this.vehicle.getY(), this.vehicle.getZ());
        }
    }

    /** Moves by the given amount unless the box would collide there. */
    protected void move(Vec3 delta) {
        // All or nothing: a blocked move leaves the entity where it was, unlike the game, which
        // clips the motion and moves as far as it can.
        if (delta.lengthSqr() > 0.0 && this.isFree(delta.x, delta.y, delta.z)) {
            this.position = this.position.add(delta);
        }
    }

    /** Entity tracking in the stand-in: copies what a client sees of this entity onto its client copy. */
    public void syncTo(Entity copy) {
        copy.setPos(this.getX(), this.getY(), this.getZ());
    }
}
