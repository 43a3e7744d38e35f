// Stand-in for the game's ShovelItem (stubs/, not the game's code).
package net.minecraft.world.item;

public class ShovelItem extends Item {
    public ShovelItem(String name, float attackDamageBonus) {
        super(name, attackDamageBonus);
    }
}
