/*
 * Sends a cat's fight-phase payload to each server player currently tracking that cat, using
 * Fabric server play networking; if no player tracks the cat, nothing is sent.
 */
package gallevan.catfighting.services;

import gallevan.catfighting.entity.FightPhasePayload;
import gallevan.catfighting.services.types.INetworkHelper;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.feline.Cat;

public class FabricNetworkHelper implements INetworkHelper {
    @Override
    public void sendFightPhase(Cat cat, FightPhasePayload payload) {
        for (ServerPlayer tracker : PlayerLookup.tracking(cat)) {
            ServerPlayNetworking.send(tracker, payload);
        }
    }
}
