// Stand-in for the game's TamableAnimal (stubs/, not the game's code): tame and sitting state.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * syncTo does not copy the tame and sitting flags, so client copies never see them, while the game
 * syncs them to clients.
 */
public abstract class TamableAnimal extends AgeableMob {
    private boolean tame;
    private boolean orderedToSit;
    private boolean inSittingPose;

    protected TamableAnimal(Level level, float width, float height, float maxHealth) {
        super(level, width, height, maxHealth);
    }

    public boolean isTame() {
        return this.tame;
    }

    public void setTame(boolean tame) {
        this.tame = tame;
    }

    public boolean isOrderedToSit() {
        return this.orderedToSit;
    }

    public void setOrderedToSit(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    public boolean isInSittingPose() {
        return this.inSittingPose;
    }

    public void setInSittingPose(boolean inSittingPose) {
        this.inSittingPose = inSittingPose;
    }
}
