/*
 * Runs a per-cat AI goal that pairs two eligible cats and moves them through approach, standoff
 * and fight phases. Pairing lives in the static PARTNERS map, written in both directions. canUse
 * first accepts a claim another cat's goal already made on this cat, and only otherwise, once the
 * cooldown has passed, claims the nearest unclaimed cat. Each tick the cat with the lower id
 * advances the phase timers, while the other copies the phase its partner published through
 * CatFightState. stop releases the claim and starts a cooldown counted in canUse calls.
 */
package gallevan.catfighting.entity;

import gallevan.catfighting.CatFightingConfig;
import gallevan.catfighting.CatFightingSounds;

import java.util.Collections;
import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundHurtAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CatFightGoal extends Goal {

    /**
     * Identity map, so keys match by reference; a pair holds two entries, A to B and B to A.
     */
    private static final Map<Cat, Cat> PARTNERS = Collections.synchronizedMap(new IdentityHashMap<>());

    /**
     * Distance in blocks at which approach turns into standoff.
     */
    private static final double FIGHT_GAP = 2.8;
    /**
     * Each sound is followed by a wait of 35 plus nextInt(45) ticks, so 35 to 79 ticks; argue and
     * fight sounds share this timer.
     */
    private static final int ARGUE_MIN_TICKS = 35;
    private static final int ARGUE_RANGE_TICKS = 45;
    /**
     * Particles are sent on ticks where tickCount is a multiple of 8.
     */
    private static final int PARTICLE_INTERVAL = 8;
    private static final int PARTICLE_COUNT = 3;
    /**
     * Distance in blocks left between the two cats after the one-time closing move in the fight
     * phase.
     */
    private static final double CLOSE_GAP = 1.0;
    private static final boolean LOCK_BODY_YAW = true;

    private final Cat self;
    private Cat partner;
    /**
     * The leader advances this itself; the follower overwrites it each tick with its partner's
     * phase.
     */
    private int phase;
    private int standoffRemaining;
    private int fightRemaining;
    /**
     * Compared against age, not tickCount, so the cooldown counts canUse calls.
     */
    private int cooldownUntil;
    private int age;
    /**
     * Both of these hold tickCount values; they are not reset in start or stop, so pacing carries
     * over between fights.
     */
    private int nextHurtAnimationTick;
    private int nextArgueTick;
    private boolean hasClosed;
    private boolean bodyYawLocked;
    private float lockedBodyYaw;

    public CatFightGoal(Cat self) {
        this.self = self;
        // The goal claims movement, looking and jumping, so other goals using those flags cannot
        // run alongside it.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    /**
     * The cast requires every Cat to implement CatSquashState. A tame cat is rejected if it is
     * sitting or ordered to sit; an untamed one is not checked for either.
     */
    private static boolean eligible(Cat cat) {
        if (cat == null || !cat.isAlive()) return false;
        if (((CatSquashState) cat).catfighting$isSquashed()) return false;
        if (cat.isTame() && (cat.isOrderedToSit() || cat.isInSittingPose())) return false;
        return true;
    }

    @Override
    public boolean canUse() {
        // Incremented before any check, even when the cat is ineligible, because it is the clock
        // that cooldownUntil is measured against.
        this.age++;
        if (!eligible(this.self)) return false;

        Cat invited = PARTNERS.get(this.self);
        // An existing claim is accepted before the cooldown test, so a cat still cooling down can
        // be pulled into a fight. For example, a loseRadius of 8 allows a squared distance of up
        // to 64.
        if (invited != null) {
            if (eligible(invited) && this.self.distanceToSqr(invited) <= CatFightingConfig.loseRadius * CatFightingConfig.loseRadius) {
                this.partner = invited;
                return true;
            }
            // The claim is dead or out of range, so it is dropped and this cat may look for a new
            // opponent.
            this.clearClaim();
        }

        if (this.age < this.cooldownUntil) return false;

        Cat found = this.findOpponent();
        if (found == null) return false;

        this.partner = found;
        // Cats removed together mid-fight never reach stop, so their claims are dropped here.
        PARTNERS.keySet().removeIf(Cat::isRemoved);
        PARTNERS.put(this.self, found);
        PARTNERS.put(found, this.self);
        return true;
    }

    /**
     * Searches a box grown by detectRadius on every side, which is a cube, so its corners reach
     * past detectRadius. Claimed cats are excluded, and on equal distances the first cat in the
     * list wins.
     */
    private Cat findOpponent() {
        AABB box = this.self.getBoundingBox().inflate(CatFightingConfig.detectRadius);
        List<Cat> nearby = this.self.level().getEntitiesOfClass(
                Cat.class, box, c -> c != this.self && eligible(c) && !PARTNERS.containsKey(c));
        Cat best = null;
        double bestDist = Double.MAX_VALUE;
        for (Cat c : nearby) {
            double d = this.self.distanceToSqr(c);
            if (d < bestDist) {
                bestDist = d;
                best = c;
            }
        }
        return best;
    }

    @Override
    public boolean canContinueToUse() {
        // The follower never sets its own phase to NONE. It ends when the leader's stop clears
        // both map entries and the lookup two lines down no longer matches.
        if (!eligible(this.self) || !eligible(this.partner)) return false;
        if (PARTNERS.get(this.self) != this.partner) return false;
        if (this.self.isInWall() || this.partner.isInWall()) return false;
        if (this.phase == CatFightState.PHASE_NONE) return false;
        return this.self.distanceToSqr(this.partner) <= CatFightingConfig.loseRadius * CatFightingConfig.loseRadius;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // Ticking every game tick makes the phase counters count real ticks.
        return true;
    }

    @Override
    public void start() {
        // Resets only per-fight state; the sound and hurt-animation timers keep their tickCount
        // targets.
        this.phase = CatFightState.PHASE_APPROACH;
        this.standoffRemaining = 0;
        this.fightRemaining = 0;
        this.hasClosed = false;
        this.bodyYawLocked = false;
        this.self.getNavigation().moveTo(this.partner, CatFightingConfig.approachSpeed);
    }

    @Override
    public void tick() {
        if (this.partner == null) return;

        // The cat with the lower id drives the phases; the other follows its partner's state.
        boolean leader = this.self.getId() <= this.partner.getId();

        int current;
        if (leader) {
            current = this.advanceLeader();
        } else {
            // A partner that has not ticked yet still publishes NONE, so the follower treats that
            // as approach instead of ending the fight.
            int p = ((CatFightState) this.partner).catfighting$getFightPhase();
            current = p == CatFightState.PHASE_NONE ? CatFightState.PHASE_APPROACH : p;
            this.phase = current;
        }

        if (current == CatFightState.PHASE_APPROACH || current == CatFightState.PHASE_FIGHT) {
            // Standoff skips the look target because its yaw is pinned in applyPhase.
            this.self.getLookControl().setLookAt(this.partner, 30.0F, 30.0F);
        }

        // Strict comparison, so exactly one cat of the pair gets true and the two lie on opposite
        // sides.
        boolean layRight = this.self.getId() < this.partner.getId();
        ((CatFightState) this.self).catfighting$setFightPhase(current, layRight);

        this.applyPhase(current);
    }

    /**
     * Returns the phase unchanged when it is NONE. The standoff draw needs standoffMaxTicks at
     * least standoffMinTicks, or nextInt gets a bound of zero or less and throws. For example, min
     * 40 and max 60 give 40 plus nextInt(21), so 40 to 60 ticks.
     */
    private int advanceLeader() {
        double distSq = this.self.distanceToSqr(this.partner);
        switch (this.phase) {
            case CatFightState.PHASE_APPROACH -> {
                // Approach ends within FIGHT_GAP blocks; this compares squared distances.
                if (distSq <= FIGHT_GAP * FIGHT_GAP) {
                    this.phase = CatFightState.PHASE_STANDOFF;
                    this.standoffRemaining = CatFightingConfig.standoffMinTicks
                            + this.self.getRandom().nextInt(CatFightingConfig.standoffMaxTicks - CatFightingConfig.standoffMinTicks + 1);
                }
            }
            case CatFightState.PHASE_STANDOFF -> {
                // Pre-decrement, so a draw of N leaves N further ticks of standoff before the
                // fight begins.
                if (--this.standoffRemaining <= 0) {
                    this.phase = CatFightState.PHASE_FIGHT;
                    this.fightRemaining = CatFightingConfig.maxFightTicks;
                }
            }
            case CatFightState.PHASE_FIGHT -> {
                if (--this.fightRemaining <= 0) {
                    // NONE is returned and published this tick, so the next canContinueToUse check
                    // fails and stop runs.
                    this.phase = CatFightState.PHASE_NONE;
                }
            }
        }
        return this.phase;
    }

    private void applyPhase(int current) {
        switch (current) {
            case CatFightState.PHASE_APPROACH -> this.self.getNavigation().moveTo(this.partner, CatFightingConfig.approachSpeed);
            case CatFightState.PHASE_STANDOFF -> {
                this.maybeVocalize(CatFightingSounds.catArgue());
                if (LOCK_BODY_YAW) {
                    // The yaw is captured on the first standoff tick only. Writing the
                    // previous-tick values as well stops the renderer from interpolating a turn,
                    // and the head is pinned to the body's yaw.
                    if (!this.bodyYawLocked) {
                        this.lockedBodyYaw = this.self.yBodyRot;
                        this.bodyYawLocked = true;
                    }
                    this.self.yBodyRot = this.lockedBodyYaw;
                    this.self.yBodyRotO = this.lockedBodyYaw;
                    this.self.yHeadRot = this.lockedBodyYaw;
                    this.self.yHeadRotO = this.lockedBodyYaw;
                }
                this.self.getNavigation().stop();
            }
            case CatFightState.PHASE_FIGHT -> this.doFight();
            default -> this.self.getNavigation().stop();
        }
    }

    private void doFight() {
        this.self.getNavigation().stop();
        this.self.setLying(false);
        // Releases the standoff lock so body yaw is free again while fighting.
        this.bodyYawLocked = false;

        this.maybeVocalize(CatFightingSounds.catFight());

        // Runs once per fight. Only the leader moves both cats, each half of CLOSE_GAP from the
        // midpoint along their line, leaving them CLOSE_GAP apart; each move is skipped if blocked.
        if (!this.hasClosed) {
            this.hasClosed = true;
            if (this.self.getId() <= this.partner.getId()) {
                Vec3 mid = this.self.position().add(this.partner.position()).scale(0.5);
                Vec3 dir = this.self.position().subtract(mid);
                // Skipped when the cats are within 0.01 blocks, where there is no usable
                // direction. For example, self at x 0 and partner at x 2 give a mid of 1 and a
                // direction of −1, so self goes to 0.5 and the partner to 1.5.
                if (dir.lengthSqr() > 1.0E-4) {
                    dir = dir.normalize();
                    double half = CLOSE_GAP / 2;
                    moveIfClear(this.self, mid.x + dir.x * half, mid.z + dir.z * half);
                    moveIfClear(this.partner, mid.x - dir.x * half, mid.z - dir.z * half);
                }
            }
        }

        // Particles and the hurt packet are only sent from the server level.
        if (!(this.self.level() instanceof ServerLevel server)) return;

        RandomSource random = this.self.getRandom();

        if (this.self.tickCount % PARTICLE_INTERVAL == 0) {
            Vec3 mid = this.self.position().add(this.partner.position()).scale(0.5);
            server.sendParticles(ParticleTypes.CRIT, mid.x, mid.y + 0.4, mid.z,
                    PARTICLE_COUNT, 0.25, 0.2, 0.25, 0.0);
        }

        if (this.self.tickCount >= this.nextHurtAnimationTick) {
            // Makes tracking clients, and the cat itself, play the hurt animation without any
            // damage being dealt.
            server.getChunkSource().sendToTrackingPlayersAndSelf(
                    this.self, new ClientboundHurtAnimationPacket(this.self));
            // The next hurt animation comes 20 to 40 ticks later.
            this.nextHurtAnimationTick = this.self.tickCount + 20 + random.nextInt(21);
        }
    }

    /**
     * Tests a horizontal-only shift of the cat's box for collisions and teleports it only if that
     * space is free; Y is kept.
     */
    private static void moveIfClear(Cat cat, double x, double z) {
        double dx = x - cat.getX();
        double dz = z - cat.getZ();
        if (cat.isFree(dx, 0.0, dz)) {
            cat.snapTo(x, cat.getY(), z);
        }
    }

    private void maybeVocalize(SoundEvent sound) {
        if (!(this.self.level() instanceof ServerLevel)) return;
        if (this.self.tickCount < this.nextArgueTick) return;

        RandomSource random = this.self.getRandom();
        // Pitch ranges from 0.75 to 1.25 and volume from 0.15 to 0.25. A null player in playSound
        // excludes no listener.
        float pitch = 0.75F + random.nextFloat() * 0.5F;
        float volume = 0.15F + random.nextFloat() * 0.1F;
        this.self.level().playSound(null, this.self.getX(), this.self.getY(), this.self.getZ(),
                sound, SoundSource.NEUTRAL, volume, pitch);
        this.nextArgueTick = this.self.tickCount + ARGUE_MIN_TICKS + random.nextInt(ARGUE_RANGE_TICKS);
    }

    @Override
    public void stop() {
        this.self.setLying(false);
        this.self.getNavigation().stop();
        ((CatFightState) this.self).catfighting$setFightPhase(CatFightState.PHASE_NONE, false);
        this.clearClaim();
        this.partner = null;
        this.phase = CatFightState.PHASE_NONE;
        this.standoffRemaining = 0;
        this.fightRemaining = 0;
        this.hasClosed = false;
        this.bodyYawLocked = false;
        // The cooldown starts from the current age, so this cat will not search again until canUse
        // has been called cooldownTicks more times.
        this.cooldownUntil = this.age + CatFightingConfig.cooldownTicks;
    }

    /**
     * Removes this cat's entry, and the partner's only if it still points back here, so a partner
     * that has since claimed another cat keeps that claim.
     */
    private void clearClaim() {
        Cat other = PARTNERS.remove(this.self);
        if (other != null && PARTNERS.get(other) == this.self) {
            PARTNERS.remove(other);
        }
    }

}
