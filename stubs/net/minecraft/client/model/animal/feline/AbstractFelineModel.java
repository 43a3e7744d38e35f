// Stand-in for the game's AbstractFelineModel (stubs/, not the game's code): the cat's parts; the
// head follows the look direction.
package net.minecraft.client.model.animal.feline;

import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.FelineRenderState;

public abstract class AbstractFelineModel<S extends FelineRenderState> extends EntityModel<S> {
    protected final ModelPart body;
    protected final ModelPart head;
    protected final ModelPart tail1;
    protected final ModelPart tail2;
    protected final ModelPart leftHindLeg;
    protected final ModelPart rightHindLeg;
    protected final ModelPart leftFrontLeg;
    protected final ModelPart rightFrontLeg;

    protected AbstractFelineModel(ModelPart root) {
        super(root);
        this.body = root.getChild("body");
        this.head = root.getChild("head");
        this.tail1 = root.getChild("tail1");
        this.tail2 = root.getChild("tail2");
        this.leftHindLeg = root.getChild("left_hind_leg");
        this.rightHindLeg = root.getChild("right_hind_leg");
        this.leftFrontLeg = root.getChild("left_front_leg");
        this.rightFrontLeg = root.getChild("right_front_leg");
    }

    /** A root holding the eight parts at the given rest heights, legs at the given sides. */
    protected static ModelPart createRoot(float bodyY, float headY, float tail1Y, float tail2Y, float frontLegY,
                                          float hindLegY, float legX) {
        return new ModelPart(0.0F, 0.0F, 0.0F, 0.0F, Map.of(
                "body", new ModelPart(0.0F, bodyY, -10.0F, (float) (Math.PI / 2), Map.of()),
                "head", new ModelPart(0.0F, headY, -9.0F, 0.0F, Map.of()),
                "tail1", new ModelPart(0.0F, tail1Y, 8.0F, 0.9F, Map.of()),
                "tail2", new ModelPart(0.0F, tail2Y, 14.0F, 1.7278761F, Map.of()),
                "left_hind_leg", new ModelPart(legX, hindLegY, 5.0F, 0.0F, Map.of()),
                "right_hind_leg", new ModelPart(-legX, hindLegY, 5.0F, 0.0F, Map.of()),
                "left_front_leg", new ModelPart(legX, frontLegY, -5.0F, 0.0F, Map.of()),
                "right_front_leg", new ModelPart(-legX, frontLegY, -5.0F, 0.0F, Map.of())));
    }

    @Override
    public void setupAnim(S state) {
        super.setupAnim(state);
        // Only the head is posed here, whereas the game's feline model also swings the legs and
        // tail while walking and poses them for sitting, crouching and sprinting.
        this.head.xRot = state.xRot * ((float) Math.PI / 180.0F);
        this.head.yRot = state.yRot * ((float) Math.PI / 180.0F);
    }
}
