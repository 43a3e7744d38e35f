// Stand-in for the game's Model (stubs/, not the game's code): a part tree posed from a state.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public abstract class Model<S> {
    protected final ModelPart root;

    protected Model(ModelPart root) {
        this.root = root;
    }

    public ModelPart root() {
        return this.root;
    }

    /** Every part goes back to its rest pose first. */
    public void setupAnim(S state) {
        this.root.getAllParts().forEach(ModelPart::resetPose);
    }
}
