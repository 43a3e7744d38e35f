// Stand-in for the game's EntityRenderState (stubs/, not the game's code).
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public float ageInTicks;
}
