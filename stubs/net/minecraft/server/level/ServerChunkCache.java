// Stand-in for the game's ServerChunkCache (stubs/, not the game's code): which players track an entity.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ServerChunkCache {
    /** How far, in blocks, a player sees an entity. */
    public static final double TRACKING_RANGE = 128.0;

    private final ServerLevel level;

    ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    public List<ServerPlayer> trackingPlayers(Entity entity) {
        return this.level.players().stream()
                .filter(player -> player != entity && player.distanceToSqr(entity) <= TRACKING_RANGE * TRACKING_RANGE)
                .toList();
    }

    /**
     * Only records the packet; the game sends it to tracking players and the player itself.
     */
    public void sendToTrackingPlayersAndSelf(Entity entity, Packet packet) {
        this.level.sent.add(packet);
    }
}
