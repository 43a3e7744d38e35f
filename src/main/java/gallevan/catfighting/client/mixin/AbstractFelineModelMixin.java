package gallevan.catfighting.client.mixin;

import gallevan.catfighting.client.CatRenderStateAccess;
import gallevan.catfighting.client.FelineArchAccess;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.animal.feline.AbstractFelineModel;
import net.minecraft.client.model.animal.feline.BabyFelineModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.FelineRenderState;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds {@link FelineArchAccess}'s method to the shared cat model, adding the arch, fight and
 * squash poses on top of the model's current pose.
 */
@Mixin(AbstractFelineModel.class)
public abstract class AbstractFelineModelMixin implements FelineArchAccess {
    // -- Arched back: offsets per unit of arch --
    private static final float ARCH_CURVE = 0.5f;     // back curve, applied to the body and both spine segments
    private static final float ARCH_TIGHTEN = 1.25f;  // lifts the spine segments so the bends stay joined
    private static final float ARCH_BODY_LIFT = -0.3f; // body shift
    private static final float ARCH_HEAD_TILT = 0.6f; // head roll
    private static final float ARCH_HEAD_YAW = 0.3f;   // head turn
    private static final float ARCH_TAIL_CURL = -0.5f;
    private static final float ARCH_TAIL_DY = -1.0f;
    private static final float ARCH_TAIL_DZ = -1.5f;
    private static final float ARCH_TAIL_PUFF = 0.3f;  // extra tail thickness
    private static final float ARCH_LEG_BRACE = 0.3f;  // front legs swing back, hind legs forward
    private static final float ARCH_TREMBLE = 0.025f;  // amplitude of the trembling

    // -- Fight: forepaw reach and swipe, and the roll onto the side --
    private static final float FIGHT_REACH = -1.3f;    // how far both forepaws reach out
    private static final float FIGHT_SWIPE_AMP = 0.9f; // amplitude of the forepaw swipes, added on top of the reach
    private static final float FIGHT_SWIPE_FREQ = 0.6f; // swipe speed (rad/tick)
    private static final float FIGHT_LAY_ANGLE = 1.35f;        // roll angle at full fight amount (rad)
    private static final float FIGHT_PIVOT_Y = 15f;    // height of the roll pivot, in root space
    private static final float FIGHT_LAY_DROP = 3f;    // extra drop at full fight amount
    private static final float FIGHT_PIVOT_Y_BABY = 20.5f;
    private static final float FIGHT_LAY_DROP_BABY = 1.5f;

    // -- Shovel squash: how flat the cat gets and how its legs/head relax --
    private static final float SQUASH_FLATTEN = 0.08f;   // root yScale once fully flattened
    private static final float SQUASH_LEG_SPLAY = 1.3f;  // legs flop out sideways
    private static final float SQUASH_HEAD_TILT = 0.9f;  // head tilts down
    private static final float SQUASH_TAIL_DROP = 1.0f;  // tail droops
    private static final float SQUASH_DROP = 17f;   // drops the whole body to the ground once fully squashed
    private static final float SQUASH_DROP_BABY = 21f;

    // Root height offset, faded out as the cat gets squashed.
    private static final float ADULT_Y_OFFSET = -4.5f;
    private static final float BABY_Y_OFFSET = 0f;

    @Shadow @Final protected ModelPart body;
    @Shadow @Final protected ModelPart head;
    @Shadow @Final protected ModelPart tail1;
    @Shadow @Final protected ModelPart tail2;
    @Shadow @Final protected ModelPart leftHindLeg;
    @Shadow @Final protected ModelPart rightHindLeg;
    @Shadow @Final protected ModelPart leftFrontLeg;
    @Shadow @Final protected ModelPart rightFrontLeg;

    @Unique private ModelPart catfighting$mid;
    @Unique private ModelPart catfighting$rear;
    @Unique private boolean catfighting$resolved;

    /** Runs after the model's own animation, so the poses are added on top of it. */
    @Inject(method = "setupAnim(Lnet/minecraft/client/renderer/entity/state/FelineRenderState;)V", at = @At("TAIL"))
    private void catfighting$archPose(FelineRenderState state, CallbackInfo ci) {
        // Render states that do not carry the arch, fight and squash values keep the vanilla pose.
        if (!(state instanceof CatRenderStateAccess access)) return;
        catfighting$applyArch(access.catfighting$getArch(), access.catfighting$getFight(),
                access.catfighting$getSquash(), state.ageInTicks);
    }

    /** Looks up body_mid/body_rear once; both stay null if the model has no such children. */
    @Unique
    private void catfighting$resolveSpine() {
        // Resolved only once per model instance. A failed lookup is not retried, and the spine
        // stays null.
        if (catfighting$resolved) return;
        catfighting$resolved = true;
        try {
            catfighting$mid = this.body.getChild("body_mid");
            catfighting$rear = catfighting$mid.getChild("body_rear");
        } catch (Throwable ignored) {
            catfighting$mid = null;
            catfighting$rear = null;
        }
    }

    @Override
    public void catfighting$applyArch(float arch, float fight, float squash, float ageInTicks) {
        boolean baby = ((Object) this) instanceof BabyFelineModel;
        // The adult height offset fades as squash rises. At squash 0.5 it is -2.25, and at full
        // squash it is 0.
        float yOffset = (baby ? BABY_Y_OFFSET : ADULT_Y_OFFSET) * (1f - squash);
        if (yOffset != 0) {
            ((Model) (Object) this).root().y += yOffset;
        }
        // The order matters. Squash runs last, so it scales the root after the fight roll, and it
        // changes head yaw after the arch has turned the head.
        catfighting$archPose(arch, ageInTicks);
        catfighting$fightPose(fight, ageInTicks);
        catfighting$squashPose(squash);
    }

    /** Curved back, puffed tail and braced legs. */
    @Unique
    private void catfighting$archPose(float arch, float ageInTicks) {
        // Tremble scales with arch, so it is zero when the cat is not arched.
        float tremble = (float) (Mth.sin(ageInTicks * 2.0) * ARCH_TREMBLE * arch);

        // Bend the spine at the body and both spine segments when they exist.
        catfighting$resolveSpine();
        this.body.y += ARCH_BODY_LIFT * arch;
        this.body.zRot += tremble * 0.5f;
        // Both segments must exist. Mid and rear bend opposite to the body, so the curve stays
        // continuous.
        if (catfighting$mid != null && catfighting$rear != null) {
            float curve = ARCH_CURVE * arch;
            this.body.xRot += curve;
            catfighting$mid.xRot -= curve;
            catfighting$mid.y -= ARCH_TIGHTEN * arch;
            catfighting$rear.xRot -= curve;
            catfighting$rear.y -= ARCH_TIGHTEN * arch;
            catfighting$rear.zRot += tremble;
        } else {
            // Fallback to a single-joint bend if the spine segments are missing.
            this.body.xRot += ARCH_CURVE * arch * 0.5f;
        }

        this.head.zRot += ARCH_HEAD_TILT * arch + tremble * 1.5f;
        this.head.yRot += ARCH_HEAD_YAW * arch;

        // Curl and puff the tail. tail2 is moved along the arc tail1's rotation sweeps so the
        // two segments stay attached.
        float puff = 1f + ARCH_TAIL_PUFF * arch;
        float tail1Before = this.tail1.xRot;
        this.tail1.xRot += ARCH_TAIL_CURL * arch;
        this.tail1.y += ARCH_TAIL_DY * arch;
        this.tail1.z += ARCH_TAIL_DZ * arch;
        this.tail1.zRot += tremble;
        this.tail1.xScale = puff;
        this.tail1.zScale = puff;

        float tail1After = this.tail1.xRot;
        // Shifts tail2 by the change in tail1's rotation, treating it as a point 8 units along
        // tail1. With no curl, both differences are 0.
        float swingY = 8f * (Mth.cos(tail1After) - Mth.cos(tail1Before));
        float swingZ = 8f * (Mth.sin(tail1After) - Mth.sin(tail1Before));
        this.tail2.xRot += ARCH_TAIL_CURL * arch;
        this.tail2.y += ARCH_TAIL_DY * arch + swingY;
        this.tail2.z += ARCH_TAIL_DZ * arch + swingZ;
        this.tail2.zRot += tremble;
        this.tail2.xScale = puff;
        this.tail2.zScale = puff;

        // Brace the legs.
        this.leftFrontLeg.xRot -= ARCH_LEG_BRACE * arch;
        this.rightFrontLeg.xRot -= ARCH_LEG_BRACE * arch;
        this.leftHindLeg.xRot += ARCH_LEG_BRACE * arch;
        this.rightHindLeg.xRot += ARCH_LEG_BRACE * arch;
    }

    /**
     * Fight pose: the forepaws reach out and swipe, and the whole model rolls onto its side
     * around a pivot, direction given by the sign of {@code fight}.
     */
    @Unique
    private void catfighting$fightPose(float fight, float ageInTicks) {
        // The roll uses the signed fight value, while reach, swipe and drop use its magnitude.
        float amount = Math.abs(fight);
        // Reach and swipe reach full strength at a quarter of the fight amount.
        float gate = Math.min(amount * 4f, 1f);

        float swipe = Mth.sin(ageInTicks * FIGHT_SWIPE_FREQ) * FIGHT_SWIPE_AMP * gate;
        this.leftFrontLeg.xRot += FIGHT_REACH * gate + swipe;
        // The swipe has opposite signs on the two paws, so they alternate.
        this.rightFrontLeg.xRot += FIGHT_REACH * gate - swipe;

        // Rotate the root so the entire model rolls as one unit, shifting it so the rotation
        // happens around a pivot at pivotY instead of the root origin.
        boolean baby = ((Object) this) instanceof BabyFelineModel;
        float pivotY = baby ? FIGHT_PIVOT_Y_BABY : FIGHT_PIVOT_Y;
        float drop = baby ? FIGHT_LAY_DROP_BABY : FIGHT_LAY_DROP;
        float theta = FIGHT_LAY_ANGLE * fight;
        ModelPart root = ((Model) (Object) this).root();
        root.zRot += theta;
        // The offset makes the root appear to rotate around a point pivotY above its origin. At
        // theta 0 there is no shift.
        root.x += pivotY * Mth.sin(theta);
        root.y += pivotY * (1f - Mth.cos(theta)) + drop * amount;
    }

    /** Flattened, splayed shovel-squash pose. */
    @Unique
    private void catfighting$squashPose(float squash) {
        boolean baby = ((Object) this) instanceof BabyFelineModel;
        float drop = (baby ? SQUASH_DROP_BABY : SQUASH_DROP) * squash;
        // Linear between full height and SQUASH_FLATTEN. For example, squash 0.5 gives 0.54.
        float flat = 1f - (1f - SQUASH_FLATTEN) * squash;
        ModelPart root = ((Model) (Object) this).root();
        // This is set instead of added, so it replaces any yScale applied earlier.
        root.yScale = flat;
        root.y += drop;

        this.head.xRot += SQUASH_HEAD_TILT * squash;
        // Turns any head yaw, including the arch yaw, toward zero as squash approaches 1.
        this.head.yRot *= 1f - squash;

        this.leftFrontLeg.zRot += SQUASH_LEG_SPLAY * squash;
        this.rightFrontLeg.zRot -= SQUASH_LEG_SPLAY * squash;
        this.leftHindLeg.zRot += SQUASH_LEG_SPLAY * squash;
        this.rightHindLeg.zRot -= SQUASH_LEG_SPLAY * squash;

        this.tail1.xRot += SQUASH_TAIL_DROP * squash;
        this.tail2.xRot += SQUASH_TAIL_DROP * squash;
    }
}
