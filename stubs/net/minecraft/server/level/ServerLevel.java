// Stand-in for the game's ServerLevel (stubs/, not the game's code). Sounds, particles and packets that
// the server sends are kept in `sent`, in order, where a host can read them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<Object> sent = new ArrayList<>();
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);

    public ServerLevel() {
        super(false);
    }

    public ServerChunkCache getChunkSource() {
        return this.chunkSource;
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        this.getEntities().forEach(entity -> {
            if (entity instanceof ServerPlayer player) players.add(player);
        });
        return players;
    }

    @Override
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        // Only recorded here: the except player, volume and pitch are ignored, whereas the game
        // sends the sound to players near the position.
        this.sent.add(new SoundPlayed(sound, source, x, y, z));
    }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        // Spread and speed are ignored, and every player in the level is counted regardless of
        // distance.
        this.sent.add(new ParticlesSent(type, count, x, y, z));
        return this.players().size();
    }

    public record SoundPlayed(SoundEvent sound, SoundSource source, double x, double y, double z) {
    }

    public record ParticlesSent(SimpleParticleType type, int count, double x, double y, double z) {
    }
}
