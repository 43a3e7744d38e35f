// Stand-in for Fabric API's ServerPlayNetworking (stubs/, not Fabric's code): sends with the codec
// registered for the payload's type; the client decodes it and hands it to its receiver.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    @SuppressWarnings("unchecked")
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        var type = (CustomPacketPayload.Type<CustomPacketPayload>) payload.type();
        StreamCodec<? super RegistryFriendlyByteBuf, CustomPacketPayload> codec =
                PayloadTypeRegistry.clientboundPlay().codec(type);
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + type.id() + " is not registered as clientbound play");
        }
        player.sendPayload(payload, codec, ClientPlayNetworking::receive);
    }
}
