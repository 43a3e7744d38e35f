// Stand-in for the game's adult cat model (stubs/, not the game's code).
package net.minecraft.client.model.animal.feline;

import net.minecraft.client.renderer.entity.state.FelineRenderState;

public class AdultFelineModel extends AbstractFelineModel<FelineRenderState> {
    public AdultFelineModel() {
        super(createRoot(12.0F, 15.0F, 15.0F, 20.0F, 14.1F, 18.0F, 1.1F));
    }
}
