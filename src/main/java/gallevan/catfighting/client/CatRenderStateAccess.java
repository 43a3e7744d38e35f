package gallevan.catfighting.client;

/**
 * Added to {@link net.minecraft.client.renderer.entity.state.CatRenderState} by a mixin so the
 * render state can carry the arch, fight and squash amounts used by the cat model's pose.
 */
public interface CatRenderStateAccess {
    /**
     * Arch amount, where 0 means no arch.
     */
    float catfighting$getArch();

    void catfighting$setArch(float arch);

    /**
     * Signed fight amount. The sign picks which side the cat rolls onto.
     */
    float catfighting$getFight();

    void catfighting$setFight(float fight);

    /**
     * Squash amount, from 0 to 1.
     */
    float catfighting$getSquash();

    void catfighting$setSquash(float squash);
}
