// Stand-in for the game's Registries (stubs/, not the game's code): registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;

public final class Registries {
    public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENT =
            new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "sound_event"));

    private Registries() {}
}
