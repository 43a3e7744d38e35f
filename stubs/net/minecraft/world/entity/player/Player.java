// Stand-in for the game's Player (stubs/, not the game's code): a held item and a melee attack.
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private ItemStack mainHand = ItemStack.EMPTY;

    protected Player(Level level) {
        super(level, 0.6F, 1.8F, 20.0F);
    }

    public ItemStack getMainHandItem() {
        return this.mainHand;
    }

    public void setMainHandItem(ItemStack stack) {
        this.mainHand = stack;
    }

    /** A melee hit with the main-hand item as the weapon. */
    public void attack(Entity target) {
        if (target instanceof LivingEntity living && this.level() instanceof ServerLevel server) {
            // No attack cooldown or critical hits, unlike the game.
            float damage = 1.0F + this.mainHand.getItem().getAttackDamageBonus();
            living.hurtServer(server, new DamageSource(this.mainHand), damage);
        }
    }
}
