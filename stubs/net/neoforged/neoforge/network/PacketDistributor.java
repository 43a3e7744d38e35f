// Stand-in for NeoForge's PacketDistributor (stubs/, not NeoForge's code): sends with the codec that
// the payload's type was registered with; the client decodes it and hands it to that handler.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    @SuppressWarnings("unchecked")
    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload) {
        var type = (CustomPacketPayload.Type<CustomPacketPayload>) payload.type();
        PayloadRegistrar.ClientboundPayload<CustomPacketPayload> registration = PayloadRegistrar.clientbound(type);
        if (registration == null) {
            throw new UnsupportedOperationException("Attempted to send an unregistered payload: " + type.id());
        }
        for (ServerPlayer player : ((ServerLevel) entity.level()).getChunkSource().trackingPlayers(entity)) {
            player.sendPayload(payload, registration.codec(),
                    (received, client) -> registration.handler().handle(received, () -> client));
        }
    }
}
