/*
 * Client entry point that registers a global receiver for FightPhasePayload. Each payload looks up
 * its entity id in the player's current level; only a Cat gets the byte passed to
 * catfighting$applyRawState, and unknown ids or other entities are ignored.
 */
package gallevan.catfighting.fabric;

import gallevan.catfighting.entity.CatFightState;
import gallevan.catfighting.entity.FightPhasePayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.feline.Cat;

public class CatFightingClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(FightPhasePayload.TYPE, (payload, context) -> {
            Entity entity = context.player().level().getEntity(payload.entityId());
            if (entity instanceof Cat cat) {
                ((CatFightState) cat).catfighting$applyRawState(payload.packed());
            }
        });
    }
}
