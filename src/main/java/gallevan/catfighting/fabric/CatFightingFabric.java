/*
 * Common entry point that registers the fight phase payload and its codec for clientbound play,
 * then runs the shared CatFighting.init().
 */
package gallevan.catfighting.fabric;

import gallevan.catfighting.CatFighting;
import gallevan.catfighting.entity.FightPhasePayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public class CatFightingFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        PayloadTypeRegistry.clientboundPlay().register(FightPhasePayload.TYPE, FightPhasePayload.STREAM_CODEC);
        CatFighting.init();
    }
}
