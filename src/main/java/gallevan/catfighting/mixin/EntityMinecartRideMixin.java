package gallevan.catfighting.mixin;

import gallevan.catfighting.entity.CatSquashState;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** A cat that would ride a minecart gets crushed flat instead, with the anvil sound. */
@Mixin(Entity.class)
public abstract class EntityMinecartRideMixin {

    /**
     * Intercepts {@code startRiding} before a living cat mounts a minecart: the ride is cancelled
     * and, on the server, the cat is squashed.
     */
    @Inject(method = "startRiding(Lnet/minecraft/world/entity/Entity;ZZ)Z", at = @At("HEAD"),
            cancellable = true)
    private void catfighting$squashInsteadOfRiding(Entity vehicle, boolean force,
                                                             boolean sendEvent,
                                                             CallbackInfoReturnable<Boolean> cir) {
        // Because the mixin targets Entity, this runs for every entity; all that is not a live cat
        // boarding a minecart returns early.
        Entity self = (Entity) (Object) this;
        if (!(self instanceof Cat cat) || !(vehicle instanceof AbstractMinecart) || cat.isDeadOrDying()) return;

        // Cancel the ride unconditionally so even an already-squashed cat can't be minecarted.
        cir.setReturnValue(false);

        // Only the server squashes; clients pick up the squashed bit from the synced state.
        if (self.level() instanceof ServerLevel server) {
            // The cast holds because CatMixin adds CatSquashState to Cat.
            if (((CatSquashState) cat).catfighting$squash()) {
                // A null player means every nearby player hears the sound.
                server.playSound(null, cat.getX(), cat.getY(), cat.getZ(), SoundEvents.ANVIL_LAND,
                        SoundSource.BLOCKS, 1.0F, 1.0F);
            }
        }
    }
}
