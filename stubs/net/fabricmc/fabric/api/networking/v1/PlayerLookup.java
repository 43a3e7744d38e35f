// Stand-in for Fabric API's PlayerLookup (stubs/, not Fabric's code).
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PlayerLookup {
    private PlayerLookup() {}

    public static Collection<ServerPlayer> tracking(Entity entity) {
        // A client-side entity fails this cast, where Fabric API throws IllegalArgumentException.
        return ((ServerLevel) entity.level()).getChunkSource().trackingPlayers(entity);
    }
}
