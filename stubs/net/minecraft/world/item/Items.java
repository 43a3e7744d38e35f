// Stand-in for the game's Items (stubs/, not the game's code): the items the example holds.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item("air", 0.0F);
    public static final Item STICK = new Item("stick", 0.0F);
    public static final Item IRON_SHOVEL = new ShovelItem("iron_shovel", 3.5F);

    private Items() {}
}
