/*
 * Adds fight and squash state to cats, packed into one byte that holds the fight phase, the lay
 * direction and the squashed flag. The setters that change this byte also send it to tracking
 * players when they run on the server. The received-byte setter only stores the value. Each tick
 * the server counts down the squash timer and resends the byte every 20 ticks. Both sides then
 * ease the arch, fight and squash amounts, and the getters interpolate those amounts by partial
 * tick.
 */
package gallevan.catfighting.mixin;

import gallevan.catfighting.CatFightingConfig;
import gallevan.catfighting.entity.CatFightGoal;
import gallevan.catfighting.entity.CatFightState;
import gallevan.catfighting.entity.CatSquashGoal;
import gallevan.catfighting.entity.CatSquashState;
import gallevan.catfighting.entity.FightPhasePayload;
import gallevan.catfighting.services.Services;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.animal.feline.Cat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Cat.class)
public abstract class CatMixin implements CatFightState, CatSquashState {

    // Packed state: bits 0-2 fight phase, bit 3 lay direction, bit 4 squashed.
    @Unique
    private byte catfighting$rawState;
    /**
     * Counts server ticks up to 20 between periodic resends of the packed byte, and is reset to 0
     * after each send.
     */
    @Unique
    private int catfighting$resyncTimer;
    /**
     * Eases toward 1 during the standoff phase and toward 0 otherwise; the O field holds last
     * tick's value for interpolation.
     */
    @Unique
    private float catfighting$archAmount;
    @Unique
    private float catfighting$archAmountO;

    /**
     * Signed lean that eases toward 1 when laying right and toward -1 when laying left, only in
     * the fight phase.
     */
    @Unique
    private float catfighting$fightAmount;
    @Unique
    private float catfighting$fightAmountO;

    /**
     * Either 1 or 0, matching the squashed bit.
     */
    @Unique
    private float catfighting$squashAmount;
    @Unique
    private float catfighting$squashAmountO;
    /**
     * Ticks left squashed; 0 when not squashed. Counted down on the server only; when it runs out
     * the squashed bit is cleared.
     */
    @Unique
    private int catfighting$squashRemaining;

    /**
     * Injected at the tail, so these goals join the cat's existing ones; the squash goal gets
     * priority 0, ahead of the fight goal at 2.
     */
    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void catfighting$addFightGoal(CallbackInfo ci) {
        Cat self = (Cat) (Object) this;
        // The accessor reaches Mob's goalSelector field, which this mixin cannot reference
        // directly because it does not extend Mob.
        GoalSelector goals = ((MobGoalSelectorAccessor) self).catfighting$getGoalSelector();
        goals.addGoal(0, new CatSquashGoal(self));
        goals.addGoal(2, new CatFightGoal(self));
    }

    // Mute ambient sounds while a fight phase is active.
    @Inject(method = "getAmbientSound", at = @At("HEAD"), cancellable = true)
    private void catfighting$muteAmbient(CallbackInfoReturnable<SoundEvent> cir) {
        // Any phase but PHASE_NONE, the idle state, counts as fighting.
        if (catfighting$getFightPhase() != PHASE_NONE) {
            // A null sound means no ambient sound is played.
            cir.setReturnValue(null);
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void catfighting$tickState(CallbackInfo ci) {
        Cat cat = (Cat) (Object) this;

        if (!cat.level().isClientSide()) {
            // The pre-decrement clears the bit on the tick the counter reaches 0, e.g. 30 ticks
            // clear it on the 30th tick; a counter already at 0 is skipped and never goes
            // negative.
            if (catfighting$squashRemaining > 0 && --catfighting$squashRemaining == 0) {
                catfighting$setRawBit(16, false);
            }
            // Periodically resend the state to tracking players.
            if (++catfighting$resyncTimer >= 20) {
                catfighting$resyncTimer = 0;
                // The byte is sent even when unchanged, so players who start tracking the cat get
                // its state within 20 ticks.
                Services.NETWORK.sendFightPhase(cat, new FightPhasePayload(cat.getId(), catfighting$rawState));
            }
        }

        // On the client this is whatever byte was last stored, since only the server changes the
        // timer.
        int raw = catfighting$rawState;
        int phase = raw & 7;
        boolean layRight = (raw & 8) != 0;
        boolean squashed = (raw & 0x10) != 0;

        // Saving the previous value first lets the getters lerp from last tick to this one.
        catfighting$archAmountO = catfighting$archAmount;
        if (squashed) {
            // Flatten back to the ground instantly — the cat was just "crushed".
            catfighting$archAmount = catfighting$archAmountO = 0.0F;
        } else {
            float archTarget = (phase == PHASE_STANDOFF) ? 1.0F : 0.0F;
            // Each tick closes 15% of the remaining gap; from 0 toward 1 this gives 0.15, then
            // 0.2775, then 0.385.
            catfighting$archAmount += (archTarget - catfighting$archAmount) * 0.15F;
            // Snapping to the target once it is within 0.001 stops endless tiny steps.
            if (Math.abs(archTarget - catfighting$archAmount) < 0.001F) {
                catfighting$archAmount = archTarget;
            }
        }

        catfighting$fightAmountO = catfighting$fightAmount;
        if (!squashed && phase == PHASE_FIGHT) {
            float target = layRight ? 1.0F : -1.0F;
            // At 3% per tick the lean is much slower than the arch; from 0 toward 1 this gives
            // 0.03, then 0.0591.
            catfighting$fightAmount += (target - catfighting$fightAmount) * 0.03f;
            if (Math.abs(target - catfighting$fightAmount) < 0.001F) {
                catfighting$fightAmount = target;
            }
        } else if (catfighting$fightAmount != 0.0F) {
            // Both fields drop straight to 0 so the cat does not ease back; the guard skips the
            // write when the lean is already 0.
            catfighting$fightAmount = catfighting$fightAmountO = 0.0F;
        }

        /* The squash amount snaps on and off without easing. */
        catfighting$squashAmountO = catfighting$squashAmount;
        if (squashed) {
            catfighting$squashAmount = catfighting$squashAmountO = 1.0F;
        } else if (catfighting$squashAmount != 0.0F) {
            catfighting$squashAmount = catfighting$squashAmountO = 0.0F;
        }
    }

    @Override
    public int catfighting$getFightPhase() {
        // The low three bits allow phase values 0 to 7.
        return catfighting$rawState & 7;
    }

    @Override
    public void catfighting$setFightPhase(int phase, boolean layRight) {
        Cat cat = (Cat) (Object) this;
        // The current squashed bit is carried over, and the phase is masked to three bits, so 9
        // would be stored as 1.
        byte packed = (byte) ((phase & 7) | (layRight ? 8 : 0)
                | (catfighting$isSquashed() ? 16 : 0));
        // An unchanged byte causes no write and no packet.
        if (packed == catfighting$rawState) return;
        catfighting$rawState = packed;
        if (!cat.level().isClientSide()) {
            Services.NETWORK.sendFightPhase(cat, new FightPhasePayload(cat.getId(), packed));
        }
    }

    @Override
    public void catfighting$applyRawState(byte packed) {
        // Stores the byte as received and sends nothing, on either side.
        catfighting$rawState = packed;
    }

    @Override
    public float catfighting$getArchAmount(float partialTick) {
        // A partialTick of 0 gives last tick's value and 1 gives this tick's.
        return Mth.lerp(partialTick, catfighting$archAmountO, catfighting$archAmount);
    }

    @Override
    public float catfighting$getFightAmount(float partialTick) {
        return Mth.lerp(partialTick, catfighting$fightAmountO, catfighting$fightAmount);
    }

    @Override
    public boolean catfighting$isSquashed() {
        return (catfighting$rawState & 0x10) != 0;
    }

    @Override
    public boolean catfighting$squash() {
        // Returns false for a cat that is already squashed, and the timer is not restarted, so
        // repeated hits don't lengthen the squash.
        if (catfighting$isSquashed()) return false;
        // Schedule the timed un-squash: a full-tick count set now, decremented server-side.
        catfighting$squashRemaining = (int) Math.round(CatFightingConfig.squashSeconds * 20.0);
        catfighting$setRawBit(16, true);
        return true;
    }

    @Override
    public float catfighting$getSquashAmount(float partialTick) {
        return Mth.lerp(partialTick, catfighting$squashAmountO, catfighting$squashAmount);
    }

    @Unique
    private void catfighting$setRawBit(int bit, boolean on) {
        Cat cat = (Cat) (Object) this;
        // The bit argument is a mask; passing 16 sets or clears the squashed flag.
        byte packed = (byte) (on ? (catfighting$rawState | bit) : (catfighting$rawState & ~bit));
        if (packed == catfighting$rawState) return;
        catfighting$rawState = packed;
        if (!cat.level().isClientSide()) {
            Services.NETWORK.sendFightPhase(cat, new FightPhasePayload(cat.getId(), packed));
        }
    }
}
