/*
 * Registers sound events for NeoForge through one shared deferred register, and returns handles
 * that give the identifier at once but resolve the sound only after registration.
 */
package gallevan.catfighting.services;

import gallevan.catfighting.CatFighting;
import gallevan.catfighting.services.types.IRegistryHelper;
import gallevan.catfighting.services.util.RegistryHandle;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NeoForgeRegistryHelper implements IRegistryHelper {

    private static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, CatFighting.MOD_ID);

    /**
     * Needs the mod event bus before registration runs, or the queued sounds never reach the game
     * registry for handles to resolve.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }

    @Override
    public RegistryHandle<SoundEvent> registerSoundEvent(String path) {
        Identifier id = CatFighting.id(path);

        // The supplier runs later, during registration, and builds a variable-range sound under
        // the same identifier.
        DeferredHolder<SoundEvent, SoundEvent> deferred =
                SOUND_EVENTS.register(path, () -> SoundEvent.createVariableRangeEvent(id));

        return new RegistryHandle<>() {
            @Override
            public Identifier id() {
                return id;
            }

            @Override
            public SoundEvent get() {
                return deferred.get();
            }
        };
    }
}
