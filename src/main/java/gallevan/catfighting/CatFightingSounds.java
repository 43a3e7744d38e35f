/*
 * Registers the cat_argue and cat_fight sound events with the platform registry service and keeps
 * the returned handles, which the getters resolve when called.
 */
package gallevan.catfighting;

import gallevan.catfighting.services.Services;
import gallevan.catfighting.services.util.RegistryHandle;

import net.minecraft.sounds.SoundEvent;

/**
 * Registers the mod's cat sound events (cat_argue, cat_fight) through the platform registry service.
 */
public final class CatFightingSounds {
    /**
     * Set only by load, so catArgue() and catFight() need load to have run first.
     */
    private static RegistryHandle<SoundEvent> catArgue;
    private static RegistryHandle<SoundEvent> catFight;

    private CatFightingSounds() {}

    public static void load() {
        catArgue = Services.REGISTRY.registerSoundEvent("cat_argue");
        catFight = Services.REGISTRY.registerSoundEvent("cat_fight");
    }

    public static SoundEvent catArgue() {
        return catArgue.get();
    }

    public static SoundEvent catFight() {
        return catFight.get();
    }
}
