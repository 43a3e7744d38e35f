// Stand-in for the game's BabyFelineModel (stubs/, not the game's code): smaller, lower parts.
package net.minecraft.client.model.animal.feline;

import net.minecraft.client.renderer.entity.state.FelineRenderState;

public class BabyFelineModel extends AbstractFelineModel<FelineRenderState> {
    public BabyFelineModel() {
        super(createRoot(19.0F, 19.5F, 19.0F, 21.5F, 20.5F, 21.5F, 0.8F));
    }
}
