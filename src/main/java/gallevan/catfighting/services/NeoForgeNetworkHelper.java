/*
 * Implements the network service for NeoForge by sending a cat's fight-phase payload to every
 * player whose client is tracking that cat.
 */
package gallevan.catfighting.services;

import gallevan.catfighting.entity.FightPhasePayload;
import gallevan.catfighting.services.types.INetworkHelper;

import net.minecraft.world.entity.animal.feline.Cat;
import net.neoforged.neoforge.network.PacketDistributor;

public class NeoForgeNetworkHelper implements INetworkHelper {
    @Override
    public void sendFightPhase(Cat cat, FightPhasePayload payload) {
        PacketDistributor.sendToPlayersTrackingEntity(cat, payload);
    }
}
