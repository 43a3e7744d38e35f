// Stand-in for the game's AgeableMob (stubs/, not the game's code): a negative age is a baby.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class AgeableMob extends Mob {
    private int age;

    protected AgeableMob(Level level, float width, float height, float maxHealth) {
        super(level, width, height, maxHealth);
    }

    @Override
    public boolean isBaby() {
        return this.age < 0;
    }

    public void setBaby(boolean baby) {
        this.age = baby ? -24000 : 0;
    }

    @Override
    public void syncTo(Entity copy) {
        super.syncTo(copy);
        ((AgeableMob) copy).age = this.age;
    }
}
