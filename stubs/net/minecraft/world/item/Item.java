// Stand-in for the game's Item (stubs/, not the game's code).
package net.minecraft.world.item;

public class Item {
    private final String name;
    private final float attackDamageBonus;

    public Item(String name, float attackDamageBonus) {
        this.name = name;
        this.attackDamageBonus = attackDamageBonus;
    }

    public float getAttackDamageBonus() {
        return this.attackDamageBonus;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
