// Stand-in for the game's Level (stubs/, not the game's code): flat ground at y = 0 and the entities
// in it, ticked in the order they joined.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    private final boolean isClientSide;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return this.isClientSide;
    }

    public boolean addFreshEntity(Entity entity) {
        return this.entities.putIfAbsent(entity.getId(), entity) == null;
    }

    public Entity getEntity(int id) {
        return this.entities.get(id);
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(this.entities.values());
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : this.entities.values()) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** The ground fills everything below y = 0. */
    public boolean noCollision(AABB box) {
        // Only the ground collides: there are no blocks above y = 0, and no entity blocks another,
        // unlike the game.
        return box.minY >= 0.0;
    }

    public abstract void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                                   float volume, float pitch);

    public void tick() {
        for (Entity entity : this.getEntities()) {
            if (!entity.isRemoved()) entity.tick();
        }
        this.entities.values().removeIf(Entity::isRemoved);
    }
}
