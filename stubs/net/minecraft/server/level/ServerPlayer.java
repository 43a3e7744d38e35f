// Stand-in for the game's ServerPlayer (stubs/, not the game's code), with a stand-in connection:
// a payload is encoded when sent and decoded on the client when the client next reads its packets.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import io.netty.buffer.ByteBufUtil;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final List<Consumer<LocalPlayer>> outbox = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public <T> void sendPayload(T payload, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                BiConsumer<T, LocalPlayer> receiver) {
        RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf();
        codec.encode(out, payload);
        byte[] bytes = ByteBufUtil.getBytes(out);
        this.outbox.add(client -> {
            RegistryFriendlyByteBuf in = new RegistryFriendlyByteBuf();
            in.writeBytes(bytes);
            receiver.accept(codec.decode(in), client);
        });
    }

    /** Hands what was sent since the last call to the client, in order. */
    public void flushTo(LocalPlayer client) {
        List<Consumer<LocalPlayer>> packets = new ArrayList<>(this.outbox);
        this.outbox.clear();
        packets.forEach(packet -> packet.accept(client));
    }
}
