package gallevan.catfighting.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.phys.Vec3;

/**
 * Holds a squashed cat still: while it runs it owns the move, look and jump flags, so goals of a
 * lower priority such as the fight goal are interrupted and cannot start. It ends by itself once
 * the squash wears off.
 */
public class CatSquashGoal extends Goal {
    private final Cat self;

    public CatSquashGoal(Cat self) {
        this.self = self;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        // canContinueToUse is not overridden, so Goal's default reuses canUse and the goal stops
        // on the first check after the squash ends.
        return ((CatSquashState) this.self).catfighting$isSquashed();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // Without this, the goal selector ticks the goal only every other tick, which leaves a
        // tick in between for a path or motion to move the cat.
        return true;
    }

    @Override
    public void tick() {
        // Stays flattened and unable to move or jump: no path, and no motion left to carry it.
        this.self.getNavigation().stop();
        this.self.setDeltaMovement(Vec3.ZERO);
    }
}
