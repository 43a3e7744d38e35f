// Stand-in for NeoForge's IPayloadContext (stubs/, not NeoForge's code): on the client, the local player.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

@FunctionalInterface
public interface IPayloadContext {
    /**
     * Only the player; NeoForge's context offers more.
     */
    Player player();
}
