// Stand-in for NeoForge's PayloadRegistrar (stubs/, not NeoForge's code): payload types with their
// codec and handler.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, ClientboundPayload<?>> CLIENTBOUND = new HashMap<>();

    /** The network version is not checked: client and server are one process. */
    public PayloadRegistrar(String version) {
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (CLIENTBOUND.putIfAbsent(type, new ClientboundPayload<>(codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        }
        return this;
    }

    /** The registration of a clientbound play payload type, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> ClientboundPayload<T> clientbound(CustomPacketPayload.Type<T> type) {
        return (ClientboundPayload<T>) CLIENTBOUND.get(type);
    }

    public record ClientboundPayload<T extends CustomPacketPayload>(
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }
}
