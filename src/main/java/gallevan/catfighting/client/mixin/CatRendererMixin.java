/*
 * Hooks the end of the cat renderer's render-state extraction and writes three pose amounts into
 * setters on the render state object, each taken from the cat entity at the partial tick the
 * renderer was given.
 */
package gallevan.catfighting.client.mixin;

import gallevan.catfighting.client.CatRenderStateAccess;
import gallevan.catfighting.entity.CatFightState;
import gallevan.catfighting.entity.CatSquashState;

import net.minecraft.client.renderer.entity.CatRenderer;
import net.minecraft.client.renderer.entity.state.CatRenderState;
import net.minecraft.world.entity.animal.feline.Cat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Copies the cat's arch, fight and squash amounts, at the frame's partial tick, onto its render
 * state, where the feline model reads them.
 */
@Mixin(CatRenderer.class)
public abstract class CatRendererMixin {
    /**
     * TAIL puts this code after the method's own body, so these values are written after anything
     * the renderer itself set on the state for that frame.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/animal/feline/Cat;Lnet/minecraft/client/renderer/entity/state/CatRenderState;F)V",
            at = @At("TAIL"))
    private void catfighting$copyPoseAmounts(Cat cat, CatRenderState state, float partialTick, CallbackInfo ci) {
        // These casts succeed only if the render state and the cat classes implement the mod's
        // interfaces; otherwise each one throws ClassCastException at render time.
        CatRenderStateAccess access = (CatRenderStateAccess) state;
        access.catfighting$setArch(((CatFightState) cat).catfighting$getArchAmount(partialTick));
        access.catfighting$setFight(((CatFightState) cat).catfighting$getFightAmount(partialTick));
        access.catfighting$setSquash(((CatSquashState) cat).catfighting$getSquashAmount(partialTick));
    }
}
