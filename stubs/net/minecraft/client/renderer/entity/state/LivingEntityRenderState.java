// Stand-in for the game's LivingEntityRenderState (stubs/, not the game's code).
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float bodyRot;
    /** Head yaw relative to the body, and head pitch, in degrees. */
    public float yRot;
    public float xRot;
    public boolean isBaby;
}
