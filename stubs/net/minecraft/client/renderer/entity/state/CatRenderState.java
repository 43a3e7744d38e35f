// Stand-in for the game's CatRenderState (stubs/, not the game's code).
package net.minecraft.client.renderer.entity.state;

public class CatRenderState extends FelineRenderState {
}
