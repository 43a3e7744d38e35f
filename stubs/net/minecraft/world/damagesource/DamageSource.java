// Stand-in for the game's DamageSource (stubs/, not the game's code): what the damage was dealt with.
package net.minecraft.world.damagesource;

import net.minecraft.world.item.ItemStack;

public class DamageSource {
    private final ItemStack weapon;

    /** A null weapon is damage that no item dealt, such as a fall. */
    public DamageSource(ItemStack weapon) {
        this.weapon = weapon;
    }

    public ItemStack getWeaponItem() {
        return this.weapon;
    }
}
