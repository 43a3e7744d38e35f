// Stand-in for the game's LivingEntity (stubs/, not the game's code): health, damage, rotations.
package net.minecraft.world.entity;

import net.minecraft.network.protocol.game.ClientboundHurtAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public int hurtTime;
    private float health;

    protected LivingEntity(Level level, float width, float height, float maxHealth) {
        super(level, width, height);
        this.health = maxHealth;
    }

    public float getHealth() {
        return this.health;
    }

    public boolean isDeadOrDying() {
        return this.health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !this.isDeadOrDying();
    }

    public boolean isBaby() {
        return false;
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // No invulnerability window follows a hit, and armour and the source never reduce the
        // amount, unlike the game.
        if (this.isDeadOrDying() || amount <= 0.0F) return false;
        this.health = Math.max(0.0F, this.health - amount);
        this.hurtTime = 10;
        level.getChunkSource().sendToTrackingPlayersAndSelf(this, new ClientboundHurtAnimationPacket(this));
        return true;
    }

    @Override
    public void tick() {
        this.yBodyRotO = this.yBodyRot;
        this.yHeadRotO = this.yHeadRot;
        super.tick();
        if (this.hurtTime > 0) this.hurtTime--;
        if (!this.level().isClientSide() && this.getVehicle() == null) {
            this.serverAiStep();
            this.move(this.getDeltaMovement());
            this.setDeltaMovement(Vec3.ZERO);
        }
    }

    protected void serverAiStep() {
    }

    @Override
    public void syncTo(Entity copy) {
        super.syncTo(copy);
        LivingEntity living = (LivingEntity) copy;
        living.yBodyRot = this.yBodyRot;
        living.yHeadRot = this.yHeadRot;
    }
}
