// Stand-in for the game's Cat (stubs/, not the game's code): the members the mod targets and calls.
package net.minecraft.world.entity.animal.feline;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Cat extends TamableAnimal {
    private boolean lying;

    public Cat(Level level) {
        super(level, 0.6F, 0.7F, 10.0F);
    }

    /** The game's own cat goals are not stood in; the mod adds its goals at the tail. */
    @Override
    protected void registerGoals() {
    }

    @Override
    public SoundEvent getAmbientSound() {
        return SoundEvents.CAT_AMBIENT;
    }

    @Override
    public void tick() {
        super.tick();
    }

    public boolean isLying() {
        return this.lying;
    }

    public void setLying(boolean lying) {
        this.lying = lying;
    }
}
