/*
 * Registers a sound event under the mod's namespace in the built-in sound registry and returns a
 * handle that exposes the identifier and the registered event. The event uses variable range, so
 * how far it can be heard scales with its volume.
 */
package gallevan.catfighting.services;

import gallevan.catfighting.CatFighting;
import gallevan.catfighting.services.types.IRegistryHelper;
import gallevan.catfighting.services.util.RegistryHandle;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class FabricRegistryHelper implements IRegistryHelper {
    @Override
    public RegistryHandle<SoundEvent> registerSoundEvent(String path) {
        Identifier id = CatFighting.id(path);
        SoundEvent event = Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
        // The handle captures both values, so each call to get() returns the same registered
        // instance without a registry lookup.
        return new RegistryHandle<>() {
            @Override
            public Identifier id() {
                return id;
            }

            @Override
            public SoundEvent get() {
                return event;
            }
        };
    }
}
