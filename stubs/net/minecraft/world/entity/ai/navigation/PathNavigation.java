// Stand-in for the game's PathNavigation (stubs/, not the game's code): on flat open ground the path
// is a straight line, walked at the mob's speed times the given modifier.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity targetEntity;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always true here; the game returns false when it finds no path.
     */
    public boolean moveTo(Entity entity, double speedModifier) {
        this.targetEntity = entity;
        this.target = null;
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.targetEntity = null;
        this.target = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean isDone() {
        return this.targetEntity == null && this.target == null;
    }

    public void stop() {
        this.targetEntity = null;
        this.target = null;
    }

    public void tick() {
        if (this.isDone()) return;
        Vec3 goal = this.targetEntity != null ? this.targetEntity.position() : this.target;
        Vec3 offset = goal.subtract(this.mob.position());
        offset = new Vec3(offset.x, 0.0, offset.z);
        double distance = offset.length();
        // A path to an entity ends next to it, a path to a point on it.
        if (distance <= (this.targetEntity != null ? 1.0 : 0.05)) {
            this.stop();
            return;
        }
        double step = Math.min(distance, this.mob.getSpeed() * this.speedModifier);
        this.mob.setDeltaMovement(offset.scale(step / distance));
        this.mob.yBodyRot = (float) Math.toDegrees(Math.atan2(offset.z, offset.x)) - 90.0F;
    }
}
