// Stand-in for the game's Mob (stubs/, not the game's code): goals, navigation, look, ambient sounds.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private int ambientSoundTime;

    protected Mob(Level level, float width, float height, float maxHealth) {
        super(level, width, height, maxHealth);
        if (!level.isClientSide()) {
            this.registerGoals();
        }
    }

    protected void registerGoals() {
    }

    public PathNavigation getNavigation() {
        return this.navigation;
    }

    public LookControl getLookControl() {
        return this.lookControl;
    }

    /** Blocks per tick at a speed modifier of 1. */
    public double getSpeed() {
        // A fixed value, while the game reads the movement-speed attribute.
        return 0.15;
    }

    protected SoundEvent getAmbientSound() {
        return null;
    }

    public void playAmbientSound() {
        SoundEvent sound = this.getAmbientSound();
        if (sound != null) {
            this.level().playSound(null, this.getX(), this.getY(), this.getZ(), sound, SoundSource.NEUTRAL, 1.0F, 1.0F);
        }
    }

    @Override
    protected void serverAiStep() {
        if (this.random.nextInt(1000) < this.ambientSoundTime++) {
            this.ambientSoundTime = -80;
            this.playAmbientSound();
        }
        this.goalSelector.tick();
        this.navigation.tick();
    }
}
