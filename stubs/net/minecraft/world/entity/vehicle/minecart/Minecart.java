// Stand-in for the game's rideable Minecart (stubs/, not the game's code).
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.world.level.Level;

public class Minecart extends AbstractMinecart {
    public Minecart(Level level) {
        super(level);
    }
}
