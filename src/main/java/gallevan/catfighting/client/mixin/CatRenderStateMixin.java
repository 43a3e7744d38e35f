/*
 * Adds three float fields to the cat render state and implements the CatRenderStateAccess getters
 * and setters over them, so the feline model mixin can read the arch, fight and squash amounts
 * when it poses the model.
 */
package gallevan.catfighting.client.mixin;

import gallevan.catfighting.client.CatRenderStateAccess;

import net.minecraft.client.renderer.entity.state.CatRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Stores the arch, fight and squash amounts on the cat render state.
 */
@Mixin(CatRenderState.class)
public abstract class CatRenderStateMixin implements CatRenderStateAccess {
    /**
     * Java starts each of these fields at 0 until a setter is called.
     */
    @Unique private float catfighting$arch;
    /**
     * Signed: the sign picks which side the model rolls onto, and the magnitude scales the paw
     * reach, swipe and roll.
     */
    @Unique private float catfighting$fight;
    /**
     * Read by the model as 0..1, where 1 means fully flattened.
     */
    @Unique private float catfighting$squash;

    @Override
    public float catfighting$getArch() {
        return this.catfighting$arch;
    }

    @Override
    public void catfighting$setArch(float arch) {
        this.catfighting$arch = arch;
    }

    @Override
    public float catfighting$getFight() {
        return this.catfighting$fight;
    }

    @Override
    public void catfighting$setFight(float fight) {
        this.catfighting$fight = fight;
    }

    @Override
    public float catfighting$getSquash() {
        return this.catfighting$squash;
    }

    @Override
    public void catfighting$setSquash(float squash) {
        this.catfighting$squash = squash;
    }
}
