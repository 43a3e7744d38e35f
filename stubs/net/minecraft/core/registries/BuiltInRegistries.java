// Stand-in for the game's BuiltInRegistries (stubs/, not the game's code).
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;

public final class BuiltInRegistries {
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.SOUND_EVENT);
    /** Every registry, in the order a loader fires their registration. */
    public static final List<Registry<?>> REGISTRIES = List.of(SOUND_EVENT);

    private BuiltInRegistries() {}
}
