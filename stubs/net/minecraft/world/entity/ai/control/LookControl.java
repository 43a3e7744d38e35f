// Stand-in for the game's LookControl (stubs/, not the game's code): turns the head toward a target.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * Turns the head at once and ignores pitch, while the game stores the target and turns during
     * the look control's tick.
     */
    public void setLookAt(Entity entity, float maxYRotChange, float maxXRotChange) {
        double dx = entity.getX() - this.mob.getX();
        double dz = entity.getZ() - this.mob.getZ();
        float wanted = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float change = Math.max(-maxYRotChange, Math.min(maxYRotChange, wrapDegrees(wanted - this.mob.yHeadRot)));
        this.mob.yHeadRot += change;
    }

    private static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }
}
