package gallevan.catfighting.client;

/**
 * Implemented onto vanilla's {@link net.minecraft.client.model.animal.feline.AbstractFelineModel}
 * by a mixin, to add the arch/fight/squash poses on top of the model's current pose.
 */
public interface FelineArchAccess {
    /**
     * @param arch how arched the cat is; 0 leaves the pose untouched.
     * @param fight signed fight amount; drives the forepaw reach/swipe and the roll onto the side.
     * @param squash 0..1 shovel-squash amount; flattens the whole model.
     * @param ageInTicks the current tick (with partial), for oscillation phase.
     */
    void catfighting$applyArch(float arch, float fight, float squash, float ageInTicks);
}
