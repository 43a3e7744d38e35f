// Stand-in for the game's DamageSource (stubs/, not the game's code): who hit, and with what.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class DamageSource {
    private final Entity attacker;
    private final ItemStack weapon;

    /** A null weapon is damage that no item dealt, such as a fall. */
    public DamageSource(Entity attacker, ItemStack weapon) {
        this.attacker = attacker;
        this.weapon = weapon;
    }

    public Entity getEntity() {
        return this.attacker;
    }

    public ItemStack getWeaponItem() {
        return this.weapon;
    }
}
