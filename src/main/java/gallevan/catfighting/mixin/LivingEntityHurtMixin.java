package gallevan.catfighting.mixin;

import gallevan.catfighting.entity.CatSquashState;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Hitting a cat with a shovel crushes it flat instead of hurting it. */
@Mixin(LivingEntity.class)
public abstract class LivingEntityHurtMixin {

    /**
     * Cats only. When {@link DamageSource#getWeaponItem()} is a {@code ShovelItem}, the cat is
     * squashed and {@code hurtServer} is cancelled, so the hit deals no damage. Anything else falls
     * through untouched.
     */
    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void catfighting$squashOnShovelHit(ServerLevel serverLevel, DamageSource source, float amount,
                                     CallbackInfoReturnable<Boolean> cir) {
        // Injected into all living entities, so non-cats and dying cats exit here and take normal
        // damage.
        LivingEntity selfEntity = (LivingEntity) (Object) this;
        if (!(selfEntity instanceof Cat cat) || cat.isDeadOrDying()) return;

        ItemStack weapon = source.getWeaponItem();
        // getWeaponItem may be null for damage with no weapon, such as falls.
        if (weapon != null && weapon.getItem() instanceof ShovelItem) {
            if (((CatSquashState) cat).catfighting$squash()) {
                // Anvil impact sound, only when the cat was not already squashed.
                serverLevel.playSound(null, cat.getX(), cat.getY(), cat.getZ(), SoundEvents.ANVIL_LAND,
                        SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            // Shovel hits deal no damage.
            cir.setReturnValue(false);
        }
    }
}
