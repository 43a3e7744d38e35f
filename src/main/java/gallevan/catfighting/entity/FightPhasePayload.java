/*
 * Clientbound payload carrying an entity id and one packed state byte. The codec writes the id as
 * a VarInt and then the byte, reads them back in the same order, and builds the record. TYPE is
 * the id under which both sides register and match the payload.
 */
package gallevan.catfighting.entity;

import gallevan.catfighting.CatFighting;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record FightPhasePayload(int entityId, byte packed) implements CustomPacketPayload {

    public static final Type<FightPhasePayload> TYPE =
            new Type<>(CatFighting.id("fight_phase"));

    public static final StreamCodec<RegistryFriendlyByteBuf, FightPhasePayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, FightPhasePayload::entityId,
                    ByteBufCodecs.BYTE, FightPhasePayload::packed,
                    FightPhasePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
