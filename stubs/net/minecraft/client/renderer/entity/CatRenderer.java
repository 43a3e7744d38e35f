// Stand-in for the game's CatRenderer (stubs/, not the game's code). It draws nothing: a frame extracts
// the cat's render state and poses the feline model (the baby model for a baby cat) from it.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.animal.feline.AbstractFelineModel;
import net.minecraft.client.model.animal.feline.AdultFelineModel;
import net.minecraft.client.model.animal.feline.BabyFelineModel;
import net.minecraft.client.renderer.entity.state.CatRenderState;
import net.minecraft.client.renderer.entity.state.FelineRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.feline.Cat;

public class CatRenderer {
    private final AbstractFelineModel<FelineRenderState> adultModel = new AdultFelineModel();
    private final AbstractFelineModel<FelineRenderState> babyModel = new BabyFelineModel();

    public CatRenderState createRenderState() {
        return new CatRenderState();
    }

    public void extractRenderState(Cat cat, CatRenderState state, float partialTick) {
        state.ageInTicks = cat.tickCount + partialTick;
        state.isBaby = cat.isBaby();
        state.bodyRot = Mth.lerp(partialTick, cat.yBodyRotO, cat.yBodyRot);
        // Plain lerp with no wrap here, unlike the game's rotLerp and wrapDegrees; pitch stays
        // zero, where the game lerps it.
        state.yRot = Mth.lerp(partialTick, cat.yHeadRotO, cat.yHeadRot) - state.bodyRot;
    }

    /** One frame of the cat: returns the model as posed. */
    public AbstractFelineModel<FelineRenderState> render(Cat cat, float partialTick) {
        CatRenderState state = this.createRenderState();
        this.extractRenderState(cat, state, partialTick);
        AbstractFelineModel<FelineRenderState> model = state.isBaby ? this.babyModel : this.adultModel;
        model.setupAnim(state);
        return model;
    }
}
