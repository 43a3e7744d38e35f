/*
 * Phase constants plus the accessors a Cat exposes through a cast for publishing its phase,
 * applying packed state and reading animation amounts.
 */
package gallevan.catfighting.entity;

public interface CatFightState {
    int PHASE_NONE = 0;
    int PHASE_APPROACH = 1;
    int PHASE_STANDOFF = 2;
    int PHASE_FIGHT = 3;

    int catfighting$getFightPhase();

    void catfighting$setFightPhase(int phase, boolean layRight);

    void catfighting$applyRawState(byte packed);

    float catfighting$getArchAmount(float partialTick);

    float catfighting$getFightAmount(float partialTick);
}
