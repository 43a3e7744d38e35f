// Stand-in for the game's ClientboundHurtAnimationPacket (stubs/, not the game's code).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.LivingEntity;

public record ClientboundHurtAnimationPacket(int id, float yaw) implements Packet {
    public ClientboundHurtAnimationPacket(LivingEntity entity) {
        this(entity.getId(), entity.yBodyRot);
    }
}
