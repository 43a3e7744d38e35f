package gallevan.catfighting.client.mixin;

import gallevan.catfighting.entity.CatFightState;
import gallevan.catfighting.entity.CatSquashState;

import net.minecraft.client.model.CatModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Cat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds arch, fight and squash poses on top of the vanilla cat animation; each pose scales with its
 * own amount, so a zero amount leaves that pose unchanged.
 */
@Mixin(CatModel.class)
public abstract class CatModelMixin {

    // ---- Arched back (arch > 0) ----
    private static final float ARCH_CURVE        = 0.5f;   // spine-joint deflection (rad) at full arch
    private static final float ARCH_TIGHTEN      = 1.25f;  // px the mid/rear spine joints pull in
    private static final float ARCH_BODY_LIFT    = -0.3f;  // body rise (px) at full arch
    private static final float ARCH_HEAD_TILT    = 1.0f;   // head roll (rad) into the arch
    private static final float ARCH_HEAD_YAW     = 0.6f;   // head rotation (rad) around the vertical axis
    private static final float ARCH_HEAD_PITCH   = 0.4f;   // sock-puppet forward tilt (rad)
    private static final float ARCH_TAIL_CURL    = -0.5f;  // extra tail-root lift into the arch
    private static final float ARCH_TAIL_DY      = -1.0f;
    private static final float ARCH_TAIL_DZ      = -1.5f;  // tail root tucked closer at the hips
    private static final float ARCH_TAIL_PUFF    = 0.3f;   // tail scale boost at full arch
    private static final float ARCH_LEG_BRACE   = 0.3f;   // legs brace/splay into the arch (rad)
    private static final float ARCH_TREMBLE      = 0.03f;  // max body tremble (rad)
    private static final float FIGHT_REACH       = -1.3f;  // front legs stab down-forward
    private static final float FIGHT_SWIPE_AMP   = 0.9f;   // left/right swipe amplitude (rad)
    private static final float FIGHT_SWIPE_FREQ  = 0.6f;   // swipe speed (rad/tick)
    private static final float FIGHT_LAY_ANGLE   = 1.35f;  // body toppled onto its side ~77°
    // shared-pivot Y (model space) for the fight-phase lay-over
    private static final float FIGHT_PIVOT_Y     = 15.0f;
    private static final float FIGHT_LAY_DROP    = 3.0f;   // px, so the side-lying body sits on the ground
    // Baby cat has ~half the scale, so its pivot sits lower and needs a smaller lay-over drop.
    private static final float FIGHT_PIVOT_Y_BABY = 20.5f;
    private static final float FIGHT_LAY_DROP_BABY = 1.5f;


    // ---- Squash (squash > 0): flattened body, splayed legs, tail streams back.

    private static final float SQUASH_FLATTEN     = 0.08f;  // body scale at full squash -> wide & flat
    private static final float SQUASH_LIMB_FLATTEN = 0.25f;
    private static final float SQUASH_LEG_SPLAY   = 1.5708f;        // legs do 90°
    private static final float HALF_PI = 1.5707964f;
    private static final float SQUASH_TAIL1_REST_X_ROT = 0.90f;
    private static final float SQUASH_TAIL2_REST_X_ROT = 1.7278761f;
    // how far the body drops at full squash (the ground is at y=24)
    private static final float SQUASH_DROP        = 22.5f;
    private static final float SQUASH_DROP_BABY   = 22.5f;
    // head drop at full squash for babies (adults use SQUASH_DROP)
    private static final float SQUASH_HEAD_DROP_BABY = 20.0f;
    private static final float SQUASH_GROUND_Y = 24.0f;

    @Unique private ModelPart catfighting$mid;
    @Unique private ModelPart catfighting$rear;
    @Unique private boolean   catfighting$resolved;

    // Runs at the TAIL of CatModel.setupAnim(Cat, ...) so its animation is already applied;
    // parameters are (entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch).
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/animal/Cat;FFFFF)V", at = @At("TAIL"))
    private void catfighting$archPose(Cat cat, float limbSwing, float limbSwingAmount,
                                      float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Partial tick is the fractional part of ageInTicks, e.g. 37.25 gives 0.25; the state
        // getters use it to interpolate.
        float pt = ageInTicks - (float) Mth.floor(ageInTicks);
        float arch = ((CatFightState) cat).catfighting$getArchAmount(pt);
        float fight = ((CatFightState) cat).catfighting$getFightAmount(pt);
        float squash = ((CatSquashState) cat).catfighting$getSquashAmount(pt);

        // Order matters: arch sets absolute tail and spine values, fight then rewrites part x and
        // leg zRot, and squash adds its offsets last.
        catfighting$archPose(arch, ageInTicks);
        catfighting$fightPose(fight, ageInTicks, cat.isBaby());
        catfighting$squashPose(squash, cat.isBaby());
    }

    /** Model parts are read through the {@link OcelotModelPartsAccessor};
     *  only body_mid/body_rear need probing. */
    @Unique private OcelotModelPartsAccessor catfighting$parts() { return (OcelotModelPartsAccessor) this; }

    @Unique
    private void catfighting$resolveSpine(ModelPart body) {
        // Resolves only once per model instance, even after a failed lookup, so a missing child is
        // not re-probed every frame.
        if (catfighting$resolved) return;
        catfighting$resolved = true;
        try {
            // Expects body_mid under body and body_rear under body_mid; any other shape leaves
            // both null.
            catfighting$mid = body.getChild("body_mid");
            catfighting$rear = catfighting$mid.getChild("body_rear");
        } catch (Throwable ignored) {
            // unexpected tree shape — fall back to a body-only arch
            catfighting$mid = null;
            catfighting$rear = null;
        }
    }

    @Unique
    private void catfighting$archPose(float a, float ageInTicks) {
        OcelotModelPartsAccessor accessor = catfighting$parts();

        // Two radians per tick of wobble, scaled by the arch so there is no tremble at rest.
        float tremble = Mth.sin(ageInTicks * 2.0f) * ARCH_TREMBLE * a;

        ModelPart body = accessor.catfighting$getBody(), head = accessor.catfighting$getHead();
        ModelPart tail1 = accessor.catfighting$getTail1(), tail2 = accessor.catfighting$getTail2();

        catfighting$resolveSpine(body);

        // Whole body: lift plus tremble.
        body.y += ARCH_BODY_LIFT * a;
        // Assigned rather than added, so any roll from the base animation is replaced while
        // arching.
        body.zRot = tremble;

        // Spread the hunch across body, body_mid and body_rear so the spine bows across three
        // joints; the mid and rear joints are pulled in as the arch grows.
        float curve = ARCH_CURVE * a;
        // Both joints must exist; the three-joint bow needs body, mid and rear together.
        if (catfighting$mid != null && catfighting$rear != null) {
            body.xRot += curve;
            catfighting$mid.xRot = -curve;
            // Joint heights are absolute, 8 and 6 pixels at rest, pulled in by up to 1.25 pixels
            // at full arch.
            catfighting$mid.y = 8.0f - ARCH_TIGHTEN * a;
            catfighting$mid.zRot = tremble;
            catfighting$rear.xRot = -curve;
            catfighting$rear.y = 6.0f - ARCH_TIGHTEN * a;
            catfighting$rear.zRot = tremble;
        } else {
            // Without the child joints only the body bends, at half the curve, so the pose does
            // not overshoot.
            body.xRot += curve * 0.5f; // no spine joints: half-strength body tilt only
        }

        head.xRot += ARCH_HEAD_PITCH * a; // sock-puppet forward dip
        head.zRot += ARCH_HEAD_TILT * a + tremble; // rolls sideways
        head.yRot += ARCH_HEAD_YAW * a; // turns sideways

        float scale = 1.0f + ARCH_TAIL_PUFF * a;

        // Tail1 root curls up with the arch, tucks in at the hips and puffs up.
        float priorRoot = tail1.xRot;
        tail1.xRot += ARCH_TAIL_CURL * a;
        tail1.y += ARCH_TAIL_DY * a;
        tail1.z += ARCH_TAIL_DZ * a;
        tail1.zRot = tremble;
        tail1.xScale = scale;
        tail1.zScale = scale;

        // Tail2 follows tail1's tip: shift it by how far the tip of the 8px tail1 moved
        // when tail1 rotated, on top of the same curl and tuck.
        float newRoot = tail1.xRot;
        // Tip offset of an 8-pixel segment after rotation, e.g. root from 0.9 to 0.4 rad gives dy
        // = 8*(cos0.4 - cos0.9), about 2.4 px.
        float dy = 8f * (Mth.cos(newRoot) - Mth.cos(priorRoot));
        float dz = 8f * (Mth.sin(newRoot) - Mth.sin(priorRoot));
        tail2.xRot += ARCH_TAIL_CURL * a;
        tail2.y += ARCH_TAIL_DY * a + dy;
        tail2.z += ARCH_TAIL_DZ * a + dz;
        tail2.zRot = tremble;
        tail2.xScale = scale;
        tail2.zScale = scale;

        // Legs brace/splay toward the bow.
        accessor.catfighting$getLeftFrontLeg().xRot -= ARCH_LEG_BRACE * a;
        accessor.catfighting$getRightFrontLeg().xRot -= ARCH_LEG_BRACE * a;
        accessor.catfighting$getLeftHindLeg().xRot += ARCH_LEG_BRACE * a;
        accessor.catfighting$getRightHindLeg().xRot += ARCH_LEG_BRACE * a;
    }

    /** Final = rest baseline + lay-over + a stab/alternating-swipe on the two front legs. */
    @Unique
    private void catfighting$fightPose(float f, float ageInTicks, boolean baby) {
        OcelotModelPartsAccessor a = catfighting$parts();
        // The sign of f picks the side to fall toward; its magnitude sets lay-over and drop
        // strength.
        float s = Math.abs(f); // lay-over strength regardless of side
        // Swipes reach full strength once |f| is 0.25, e.g. |f| 0.1 gives 0.4.
        float ramp = Math.min(s * 4f, 1f); // full swipe strength from a quarter of the fight amount

        // Front legs reach and swipe alternately
        float swipe = Mth.sin(ageInTicks * FIGHT_SWIPE_FREQ) * FIGHT_SWIPE_AMP * ramp;
        a.catfighting$getLeftFrontLeg().xRot += FIGHT_REACH * ramp + swipe;
        a.catfighting$getRightFrontLeg().xRot += FIGHT_REACH * ramp - swipe;

        // Whole-body lay-over: rotate every part about a shared pivot and lower it to the ground.
        float drop = baby ? FIGHT_LAY_DROP_BABY : FIGHT_LAY_DROP;
        float pivotY = baby ? FIGHT_PIVOT_Y_BABY : FIGHT_PIVOT_Y;
        float theta = FIGHT_LAY_ANGLE * f; // signed to tilt
        float cos = Mth.cos(theta), sin = Mth.sin(theta);
        ModelPart[] parts = {
                a.catfighting$getBody(), a.catfighting$getHead(),
                a.catfighting$getTail1(), a.catfighting$getTail2(),
                a.catfighting$getLeftFrontLeg(), a.catfighting$getRightFrontLeg(),
                a.catfighting$getLeftHindLeg(), a.catfighting$getRightHindLeg()};
        // Rest heights of each part, in the same order as parts; restX holds the rest x offsets.
        float[] restY = {12f, 15f, 15f, 20f, 14.1f, 14.1f, 18f, 18f};

        float[] restX = {0f,   0f,   0f,    0f,    1.2f, -1.2f, 1.1f, -1.1f};
        for (int i = 0; i < parts.length; i++) {
            ModelPart pp = parts[i];
            float rx = restX[i], ry = restY[i] - pivotY; // rest position relative to the pivot
            // Change from rotating the rest offset about (0, pivotY); at theta 0 both terms are
            // zero.
            float nx = rx * (cos - 1f) - ry * sin;// position change from rotating
            float ny = ry * (cos - 1f) + rx * sin;// about the pivot
            // Body, head and tails keep their animated roll; the legs are set to theta so earlier
            // roll is dropped.
            if (i < 4) pp.zRot += theta; else pp.zRot = theta; // composes onto gait tilt / resets leg tilt
            // x is rebuilt from the rest x, so any x offset set earlier is discarded.
            pp.x = restX[i] + nx;
            pp.y = pp.y + ny + drop * s;
        }
    }

    /** Final = rest baseline crushed into a wide flat pancake, sized by the squash fade.
     *  The body drops to the floor; the four legs stick straight out at 90° alongside
     *  the flattened body; the head sags; the tail streams back and flicks. */
    @Unique
    private void catfighting$squashPose(float sq, boolean baby) {
        OcelotModelPartsAccessor a = catfighting$parts();
        float drop = (baby ? SQUASH_DROP_BABY : SQUASH_DROP) * sq;
        // Interpolates from 1 to 0.08, e.g. sq 0.5 gives 0.54.
        float flat = 1f - (1f - SQUASH_FLATTEN) * sq; // body Z squash
        float limbFlt = 1f - (1f - SQUASH_LIMB_FLATTEN) * sq;  // tapers the limbs toward SQUASH_LIMB_FLATTEN
        ModelPart body = a.catfighting$getBody(), head = a.catfighting$getHead();
        ModelPart tail1 = a.catfighting$getTail1(), tail2 = a.catfighting$getTail2();
        ModelPart lf = a.catfighting$getLeftFrontLeg(), rf = a.catfighting$getRightFrontLeg();
        ModelPart lh = a.catfighting$getLeftHindLeg(), rh = a.catfighting$getRightHindLeg();

        // Body flattens along Z but head along Y; both use the same factor.
        body.zScale = flat; head.yScale = flat;
        // Limb tapering
        lf.xScale = limbFlt; rf.xScale = limbFlt; lh.xScale = limbFlt; rh.xScale = limbFlt;
        // Tail scales multiply, so they compound with the arch puff set before.
        tail1.xScale *= limbFlt; tail1.zScale *= limbFlt; tail2.xScale *= limbFlt; tail2.zScale *= limbFlt;

        float headDrop = (baby ? SQUASH_HEAD_DROP_BABY : SQUASH_DROP) * sq;
        // 12*(flat-1) keeps the squashed body aligned to its rest pivot height before the floor
        // drop.
        body.y += 12f * (flat - 1f) + drop; // additive: preserve any arc/lift the body already has
        head.y += 15f * (flat - 1f) + headDrop; // head sags
        tail1.y += 9.0f * sq;
        tail2.y += 4.0f * sq; // tail2 trails further
        lf.y += 9.9f * sq; rf.y += 9.9f * sq; // front-leg origins step down (~14.1)
        lh.y += 6.0f * sq; rh.y += 6.0f * sq;

        // At full squash the head yaw becomes zero; at sq 0 it is left as is.
        head.yRot *= (1f - sq); // settle the head to straight ahead; decays with the squash
        // legs splay out sideways
        lf.zRot += SQUASH_LEG_SPLAY * sq;
        rf.zRot -= SQUASH_LEG_SPLAY * sq;
        lh.zRot += SQUASH_LEG_SPLAY * sq;
        rh.zRot -= SQUASH_LEG_SPLAY * sq;
        // Rotates each tail segment from its rest pitch toward a quarter turn, reaching it at full
        // squash.
        tail1.xRot += (HALF_PI - SQUASH_TAIL1_REST_X_ROT) * sq;  // streams back, flicks up
        tail2.xRot += (HALF_PI - SQUASH_TAIL2_REST_X_ROT) * sq;
    }
}
