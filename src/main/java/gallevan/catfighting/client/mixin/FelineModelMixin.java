package gallevan.catfighting.client.mixin;

import gallevan.catfighting.client.CatRenderStateAccess;
import gallevan.catfighting.client.FelineArchAccess;

import net.minecraft.class_10024;
import net.minecraft.class_3532;
import net.minecraft.class_3879;
import net.minecraft.class_582;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Loaf-arch, fight and ragdoll poses for the feline model, driven by values carried on the render state.
 * <p>
 * While arching, the head is turned to one side and tipped down by a constant amount scaled by the
 * arch progress, rather than staying face-on.
 */
@Mixin(class_582.class)
public abstract class FelineModelMixin implements FelineArchAccess {

    @Shadow @Final protected class_630 field_3437;
    @Shadow @Final protected class_630 field_3435;
    @Shadow @Final protected class_630 field_3436;
    @Shadow @Final protected class_630 field_3442;
    @Shadow @Final protected class_630 field_27454;
    @Shadow @Final protected class_630 field_27455;
    @Shadow @Final protected class_630 field_27456;
    @Shadow @Final protected class_630 field_27457;

    /** Lazily-resolved spine joints; null when the body has no such children. */
    @Unique private class_630 catfighting$mid;
    @Unique private class_630 catfighting$rear;
    @Unique private boolean catfighting$resolved;

    // ---- loaf-arch tuning ----
    private static final float ARCH_CURVE = 0.5f;
    private static final float ARCH_TIGHTEN = 1.25f;
    private static final float ARCH_BODY_LIFT = -0.30f;

    // Idle head turn to one side, rolled and tipped down over the muzzle.
    // head roll = arch * ARCH_HEAD_TILT (plus tremble).
    // head yaw += arch * ARCH_HEAD_YAW → turn to one side.
    // head pitch += arch * ARCH_HEAD_PITCH → head tips down to tuck into the curl.
    private static final float ARCH_HEAD_TILT = 1.00f;
    private static final float ARCH_HEAD_YAW = 0.6f;
    private static final float ARCH_HEAD_PITCH = 0.40f;

    private static final float ARCH_TAIL_CURL = -0.5f;
    private static final float ARCH_TAIL_DY = -1.0f;
    private static final float ARCH_TAIL_DZ = -1.5f;
    private static final float ARCH_TAIL_PUFF = 0.30f;
    private static final float ARCH_LEG_BRACE = 0.30f;
    private static final float ARCH_TREMBLE = 0.030f;

    // ---- fight/splay tuning ----
    private static final float FIGHT_REACH = -1.30f;
    private static final float FIGHT_SWIPE_AMP = 0.90f;
    private static final float FIGHT_SWIPE_FREQ = 0.60f;
    private static final float FIGHT_LAY_ANGLE = 1.35f;
    private static final float FIGHT_PIVOT_Y = 15.0f;
    private static final float FIGHT_LAY_DROP = 3.0f;
    private static final float FIGHT_PIVOT_Y_BABY = 20.5f;
    private static final float FIGHT_LAY_DROP_BABY = 1.5f;

    // ---- ragdoll tuning (sprawled side-lying, all four legs out) ----
    private static final float SQUASH_FLATTEN = 0.08f;  // root scaleY → 0.08 = flat plank
    private static final float SQUASH_LEG_SPLAY = 1.30f; // outward leg rotZ radians, all four legs
    private static final float SQUASH_HEAD_TILT = 0.90f; // head rotX when squashed
    private static final float SQUASH_TAIL_DROP = 1.00f; // tail rotX to drape limp
    private static final float SQUASH_DROP = 17.0f;          // root y drop at full squash
    private static final float SQUASH_DROP_BABY = 17.0f;     // root y drop at full squash for babies

    @Inject(method = "setupAnim(Lnet/minecraft/client/renderer/entity/state/FelineRenderState;)V",
            at = @At("TAIL"))
    private void catfighting$archPose(class_10024 state,
                                      CallbackInfo ci) {
        // Render states that do not carry the arch, fight and squash values keep the vanilla pose
        // unchanged.
        if (!(state instanceof CatRenderStateAccess access)) {
            return;
        }
        catfighting$applyArch(access.catfighting$getArch(), access.catfighting$getFight(),
                access.catfighting$getSquash(), state.field_53328, state.field_53457);
    }

    @Unique
    private void catfighting$resolveSpine() {
        if (this.catfighting$resolved) {
            return;
        }
        // The flag is set before the lookup, so a failed lookup is not tried again on every frame.
        this.catfighting$resolved = true;
        try {
            this.catfighting$mid = this.field_3437.method_32086("body_mid");
            this.catfighting$rear = this.catfighting$mid.method_32086("body_rear");
        } catch (Throwable ignored) {
            // Both joints are cleared even if body_mid was found, so the arch uses either both
            // joints or neither.
            this.catfighting$mid = null;
            this.catfighting$rear = null;
        }
    }

    @Override
    public void catfighting$applyArch(float arch, float fight, float squash,
                                      float ageInTicks, boolean baby) {
        this.catfighting$archPose(arch, ageInTicks);
        this.catfighting$fightPose(fight, ageInTicks, baby);
        // The squash pose runs last because it overwrites the head rotation set by the arch pose,
        // and it adds further offsets to the root after the fight pose.
        if (squash > 0.001f) {
            this.catfighting$squashPose(squash, baby);
        }
    }

    @Unique
    private void catfighting$archPose(float arch, float ageInTicks) {
        // The tremble scales with arch, so there is no shaking when arch is 0.
        float tremble = class_3532.method_15374(ageInTicks * 2.0f) * ARCH_TREMBLE * arch;
        this.catfighting$resolveSpine();

        this.field_3437.field_3656 += ARCH_BODY_LIFT * arch;
        // Plain assignment replaces whatever value setupAnim left here, so the tremble is the only
        // roll the body gets.
        this.field_3437.field_3674 = tremble;

        // Without both spine joints, the curve falls back to half its strength, applied to the
        // body alone.
        if (this.catfighting$mid != null && this.catfighting$rear != null) {
            float curve = ARCH_CURVE * arch;
            this.field_3437.field_3654 += curve;
            this.catfighting$mid.field_3654 = -curve;
            this.catfighting$mid.field_3656 = 8.0f - ARCH_TIGHTEN * arch;
            this.catfighting$mid.field_3674 = tremble;
            this.catfighting$rear.field_3654 = -curve;
            this.catfighting$rear.field_3656 = 6.0f - ARCH_TIGHTEN * arch;
            this.catfighting$rear.field_3674 = tremble;
        } else {
            this.field_3437.field_3654 += ARCH_CURVE * 0.5f * arch;
        }

        // Idle head: tip down, roll by the tilt plus tremble, and turn to one side.
        this.field_3435.field_3654 += ARCH_HEAD_PITCH * arch;
        // The roll is assigned rather than added, while pitch and yaw are added to the values from
        // setupAnim.
        this.field_3435.field_3674 = ARCH_HEAD_TILT * arch + tremble;
        this.field_3435.field_3675 += ARCH_HEAD_YAW * arch;

        float puff = 1.0f + ARCH_TAIL_PUFF * arch;
        // This angle must be read before the curl is added below, because the tip offset of the
        // second segment is the difference between the old and the new angle.
        float tail1XrotBefore = this.field_3436.field_3654;
        this.field_3436.field_3654 += ARCH_TAIL_CURL * arch;
        this.field_3436.field_3656 += ARCH_TAIL_DY * arch;
        this.field_3436.field_3655 += ARCH_TAIL_DZ * arch;
        this.field_3436.field_3674 = tremble;
        this.field_3436.field_37938 = puff;
        this.field_3436.field_37940 = puff;

        // Move the second tail segment along with the swung tip of the first one.
        float tail1Dy = 8.0f * (class_3532.method_15362(tail1XrotBefore + ARCH_TAIL_CURL * arch) - class_3532.method_15362(tail1XrotBefore));
        float tail1Dz = 8.0f * (class_3532.method_15374(tail1XrotBefore + ARCH_TAIL_CURL * arch) - class_3532.method_15374(tail1XrotBefore));
        this.field_3442.field_3654 += ARCH_TAIL_CURL * arch;
        this.field_3442.field_3656 += ARCH_TAIL_DY * arch + tail1Dy;
        this.field_3442.field_3655 += ARCH_TAIL_DZ * arch + tail1Dz;
        this.field_3442.field_3674 = tremble;
        this.field_3442.field_37938 = puff;
        this.field_3442.field_37940 = puff;

        this.field_27456.field_3654 -= ARCH_LEG_BRACE * arch;
        this.field_27457.field_3654 -= ARCH_LEG_BRACE * arch;
        this.field_27454.field_3654 += ARCH_LEG_BRACE * arch;
        this.field_27455.field_3654 += ARCH_LEG_BRACE * arch;
    }

    @Unique
    private void catfighting$fightPose(float fight, float ageInTicks, boolean baby) {
        float amount = Math.abs(fight);
        // The gate reaches full strength once |fight| is 0.25, so the reach and swipe are at full
        // size long before the body is fully laid over.
        float gate = Math.min(amount * 4.0f, 1.0f);
        float swipe = class_3532.method_15374(ageInTicks * FIGHT_SWIPE_FREQ) * FIGHT_SWIPE_AMP * gate;
        this.field_27456.field_3654 += FIGHT_REACH * gate + swipe;
        // The swipe has the opposite sign on this leg, so the two legs swing out of phase.
        this.field_27457.field_3654 += FIGHT_REACH * gate - swipe;

        float pivotY = baby ? FIGHT_PIVOT_Y_BABY : FIGHT_PIVOT_Y;
        float drop = baby ? FIGHT_LAY_DROP_BABY : FIGHT_LAY_DROP;
        // The sign of fight sets which side the body lies over, while the drop and the swipe use
        // only its magnitude.
        float theta = FIGHT_LAY_ANGLE * fight;
        class_630 root = ((class_3879) (Object) this).method_63512();
        root.field_3674 += theta;
        // These offsets turn the root about a point pivotY below it instead of about its own
        // origin, so the body tips over sideways without sliding away. For example, with fight 1,
        // theta is 1.35: x grows by 15*sin(1.35) ≈ 14.6 and y by 15*(1-cos(1.35)) ≈ 11.7, plus the
        // drop of 3.
        root.field_3657 += pivotY * class_3532.method_15374(theta);
        root.field_3656 += pivotY * (1.0f - class_3532.method_15362(theta)) + drop * amount;
    }

    @Unique
    private void catfighting$squashPose(float squash, boolean baby) {
        float drop = (baby ? SQUASH_DROP_BABY : SQUASH_DROP) * squash;
        // Flatness goes linearly from 1 at squash 0 down to SQUASH_FLATTEN at squash 1. At squash
        // 0.5 it is 0.54.
        float flat = 1.0f - (1.0f - SQUASH_FLATTEN) * squash;

        // Root drop + flatten, both scaled by the squash amount.
        class_630 root = ((class_3879) (Object) this).method_63512();
        root.field_37939 = flat;
        root.field_3656 += drop;

        // Setting these to fixed values throws away the tip and turn that the arch pose gave the
        // head.
        this.field_3435.field_3654 = SQUASH_HEAD_TILT * squash;
        this.field_3435.field_3675 = 0.0f;

        // The two legs of each pair splay in opposite directions, so all four legs point outward.
        this.field_27456.field_3674 += SQUASH_LEG_SPLAY * squash;
        this.field_27457.field_3674 -= SQUASH_LEG_SPLAY * squash;
        this.field_27454.field_3674 += SQUASH_LEG_SPLAY * squash;
        this.field_27455.field_3674 -= SQUASH_LEG_SPLAY * squash;

        this.field_3436.field_3654 += SQUASH_TAIL_DROP * squash;
        this.field_3442.field_3654 += SQUASH_TAIL_DROP * squash;
    }
}
