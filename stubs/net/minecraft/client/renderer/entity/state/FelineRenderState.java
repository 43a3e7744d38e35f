// Stand-in for the game's FelineRenderState (stubs/, not the game's code).
package net.minecraft.client.renderer.entity.state;

public class FelineRenderState extends LivingEntityRenderState {
}
