// Stand-in for Fabric API's PayloadTypeRegistry (stubs/, not Fabric's code): payload types and codecs.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> CLIENTBOUND_PLAY = new PayloadTypeRegistry<>();

    private final Map<CustomPacketPayload.Type<?>, StreamCodec<? super B, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> clientboundPlay() {
        return CLIENTBOUND_PLAY;
    }

    /**
     * This stub returns nothing, whereas Fabric API's register returns the registered type paired
     * with its codec.
     */
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
        if (this.codecs.putIfAbsent(type, codec) != null) {
            throw new IllegalArgumentException("Packet type " + type.id() + " is already registered");
        }
    }

    @SuppressWarnings("unchecked")
    <T extends CustomPacketPayload> StreamCodec<? super B, T> codec(CustomPacketPayload.Type<T> type) {
        return (StreamCodec<? super B, T>) this.codecs.get(type);
    }
}
