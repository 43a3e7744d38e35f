// Stand-in for the game's AbstractMinecart (stubs/, not the game's code).
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class AbstractMinecart extends Entity {
    protected AbstractMinecart(Level level) {
        super(level, 0.98F, 0.7F);
    }
}
