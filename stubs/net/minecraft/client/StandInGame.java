// Stand-in for the game itself (stubs/, not the game's code): one process holding the server level
// with its player, and the client level with its own copy of each entity (same id). A tick runs the
// server, sends positions to the client copies as entity tracking does, lets the client read what the
// server sent, ticks the client, and renders a frame.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.CatRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.level.Level;

public class StandInGame {
    public final ServerLevel serverLevel = new ServerLevel();
    public final ClientLevel clientLevel = new ClientLevel();
    public final ServerPlayer player = new ServerPlayer(this.serverLevel);
    public final LocalPlayer clientPlayer = new LocalPlayer(this.clientLevel);
    public final CatRenderer catRenderer = new CatRenderer();
    public int ticks;

    public StandInGame(double playerX, double playerZ) {
        this.player.setPos(playerX, 0.0, playerZ);
        this.serverLevel.addFreshEntity(this.player);
        this.clientPlayer.setId(this.player.getId());
        this.clientLevel.addFreshEntity(this.clientPlayer);
    }

    /** Puts an entity, made for the server level, into the world at the given spot. */
    public <T extends Entity> T spawn(T entity, double x, double z) {
        entity.setPos(x, 0.0, z);
        this.serverLevel.addFreshEntity(entity);
        return entity;
    }

    /** The client's copy of a server entity, or null when the client has none. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T clientCopy(T entity) {
        return (T) this.clientLevel.getEntity(entity.getId());
    }

    public void tick() {
        this.ticks++;
        this.serverLevel.tick();
        for (Entity entity : this.serverLevel.getEntities()) {
            Entity copy = this.clientLevel.getEntity(entity.getId());
            if (copy == null) {
                copy = newCopy(entity);
                this.clientLevel.addFreshEntity(copy);
            }
            entity.syncTo(copy);
        }
        this.clientLevel.getEntities().forEach(copy -> {
            if (this.serverLevel.getEntity(copy.getId()) == null) copy.discard();
        });
        this.player.flushTo(this.clientPlayer);
        this.clientLevel.tick();
        for (Entity entity : this.clientLevel.getEntities()) {
            // Renders once per tick at partial tick 0.5; the game renders frames at their own
            // rate, with partial ticks between 0 and 1.
            if (entity instanceof Cat cat) this.catRenderer.render(cat, 0.5F);
        }
    }

    private Entity newCopy(Entity entity) {
        try {
            Entity copy = entity.getClass().getConstructor(Level.class).newInstance(this.clientLevel);
            copy.setId(entity.getId());
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No client copy for " + entity.getClass().getName(), e);
        }
    }
}
