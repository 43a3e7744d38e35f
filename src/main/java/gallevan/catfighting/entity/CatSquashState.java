/*
 * Accessors a Cat exposes through a cast for its squashed state and squash amount.
 */
package gallevan.catfighting.entity;

public interface CatSquashState {
    boolean catfighting$isSquashed();

    boolean catfighting$squash();

    float catfighting$getSquashAmount(float partialTick);
}
