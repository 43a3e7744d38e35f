/*
 * Exposes OcelotModel's head, body, two tail segments and four legs to other mixin code, which
 * casts the model to this interface and calls the generated getters.
 */
package gallevan.catfighting.client.mixin;

import net.minecraft.client.model.OcelotModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(OcelotModel.class)
public interface OcelotModelPartsAccessor {
    /**
     * Each string must match the field name in OcelotModel exactly, or the accessor cannot be
     * generated when the mixin is applied.
     */
    @Accessor("head")
    ModelPart catfighting$getHead();

    @Accessor("body")
    ModelPart catfighting$getBody();

    @Accessor("tail1")
    ModelPart catfighting$getTail1();

    @Accessor("tail2")
    ModelPart catfighting$getTail2();

    @Accessor("leftHindLeg")
    ModelPart catfighting$getLeftHindLeg();

    @Accessor("rightHindLeg")
    ModelPart catfighting$getRightHindLeg();

    @Accessor("leftFrontLeg")
    ModelPart catfighting$getLeftFrontLeg();

    @Accessor("rightFrontLeg")
    ModelPart catfighting$getRightFrontLeg();
}
