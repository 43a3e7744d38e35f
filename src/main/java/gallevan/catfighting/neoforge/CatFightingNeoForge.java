/*
 * Sets up the mod on NeoForge. The constructor runs the shared init, registers the registry helper
 * on the mod event bus, and adds a listener that registers the client-bound fight-phase payload.
 * When that payload arrives, its handler finds the entity by id in the receiving player's level
 * and, if it is a cat, hands it the packed fight state.
 */
package gallevan.catfighting.neoforge;

import gallevan.catfighting.CatFighting;
import gallevan.catfighting.entity.CatFightState;
import gallevan.catfighting.entity.FightPhasePayload;
import gallevan.catfighting.services.NeoForgeRegistryHelper;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.feline.Cat;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@Mod(CatFighting.MOD_ID)
public class CatFightingNeoForge {

    // Client-bound fight phase updates: apply the packed state to the cat with the given entity id.
    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        event.registrar(CatFighting.MOD_ID)
                .playToClient(
                        FightPhasePayload.TYPE,
                        FightPhasePayload.STREAM_CODEC,
                        (FightPhasePayload payload, IPayloadContext context) -> {
                            // getEntity returns null when the id is not loaded on the client, so
                            // the instanceof check below also guards against a missing entity.
                            Entity entity = context.player().level().getEntity(payload.entityId());
                            if (entity instanceof Cat cat) {
                                ((CatFightState) cat).catfighting$applyRawState(payload.packed());
                            }
                        });
    }

    public CatFightingNeoForge(IEventBus modBus) {
        CatFighting.init();

        NeoForgeRegistryHelper.register(modBus);
        modBus.addListener(CatFightingNeoForge::registerPayloads);

    }

}
