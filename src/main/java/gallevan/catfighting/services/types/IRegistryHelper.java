package gallevan.catfighting.services.types;

import gallevan.catfighting.services.util.RegistryHandle;

import net.minecraft.sounds.SoundEvent;

/**
 * Registers a sound event under the mod's id for the given path and returns a handle, since
 * registration may resolve later.
 */
public interface IRegistryHelper {
    RegistryHandle<SoundEvent> registerSoundEvent(String path);
}
