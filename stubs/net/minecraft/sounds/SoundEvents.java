// Stand-in for the game's SoundEvents (stubs/, not the game's code): the sounds named here.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent ANVIL_LAND = vanilla("block.anvil.land");
    public static final SoundEvent CAT_AMBIENT = vanilla("entity.cat.ambient");

    private SoundEvents() {}

    private static SoundEvent vanilla(String path) {
        return SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("minecraft", path));
    }
}
