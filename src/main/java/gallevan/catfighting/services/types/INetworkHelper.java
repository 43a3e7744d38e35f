/*
 * Declares how a fight phase payload is sent for a given cat.
 */
package gallevan.catfighting.services.types;

import gallevan.catfighting.entity.FightPhasePayload;

import net.minecraft.world.entity.animal.feline.Cat;

public interface INetworkHelper {
    void sendFightPhase(Cat cat, FightPhasePayload payload);
}
