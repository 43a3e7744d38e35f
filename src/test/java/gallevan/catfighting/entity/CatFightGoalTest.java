/*
 * Drives server cats through the test game and checks the fight goal. It covers the phase order
 * from none through approach, standoff and fight back to none, and which sounds go with which
 * phase. It also covers who may be claimed, breaking off past the lose radius, the cooldown, muted
 * ambient sounds and sound registration under NeoForge. Its static helpers cat, phase and sounds
 * are shared by the other test classes.
 */
package gallevan.catfighting.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import gallevan.catfighting.CatFightingConfig;
import gallevan.catfighting.CatFightingSounds;

import launch.InGame;
import net.minecraft.client.StandInGame;
import net.minecraft.server.level.ServerLevel.SoundPlayed;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.animal.feline.Cat;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

public class CatFightGoalTest {

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void twoCatsApproachStandOffFightAndStop(String loader) throws Throwable {
        InGame.run(loader, CatFightGoalTest.class, "fight");
    }

    static void fight() {
        StandInGame game = new StandInGame(0.0, -5.0);
        Cat first = cat(game, 0.0, 0.0);
        Cat second = cat(game, 4.5, 0.0);
        // The list is seeded with NONE and grows only when the phase changes, so it holds one
        // entry per run of equal phases.
        List<Integer> phases = new ArrayList<>(List.of(CatFightState.PHASE_NONE));
        List<String> standoffSounds = new ArrayList<>();
        List<String> fightSounds = new ArrayList<>();
        // The loop stops once a fight has been seen and the first cat is back to NONE, or after
        // 2000 ticks; the phase list then shows whether the whole cycle happened.
        while (game.ticks < 2000 && !(phases.contains(CatFightState.PHASE_FIGHT) && phase(first) == CatFightState.PHASE_NONE)) {
            game.tick();
            int now = phase(first);
            if (now != phases.get(phases.size() - 1)) phases.add(now);
            if (now == CatFightState.PHASE_FIGHT) {
                assertEquals(1.0, Math.sqrt(first.distanceToSqr(second)), 0.01, "fighting cats close to a block apart");
            }
            // A tick's sounds are filed by the first cat's phase after that tick. Any tick not in
            // the standoff, including approach or none, therefore counts toward the fight sounds.
            List<String> sounds = now == CatFightState.PHASE_STANDOFF ? standoffSounds : fightSounds;
            sounds.addAll(sounds(game));
        }
        assertEquals(List.of(CatFightState.PHASE_NONE, CatFightState.PHASE_APPROACH, CatFightState.PHASE_STANDOFF,
                CatFightState.PHASE_FIGHT, CatFightState.PHASE_NONE), phases);
        assertTrue(standoffSounds.contains("catfighting:cat_argue"), "argue sounds in the standoff");
        assertFalse(standoffSounds.contains("catfighting:cat_fight"));
        assertTrue(fightSounds.contains("catfighting:cat_fight"), "fight sounds in the fight");
        assertFalse(fightSounds.contains("catfighting:cat_argue"));
        game.tick();
        assertEquals(CatFightState.PHASE_NONE, phase(second), "the follower stops a tick after the leader");
    }

    @Test
    void claimsSittingCooldownAndDrift() throws Throwable {
        InGame.run("fabric", CatFightGoalTest.class, "rules");
    }

    static void rules() {
        // A third cat is not claimed while two are paired, and a tame sitting cat is never picked.
        StandInGame game = new StandInGame(0.0, -5.0);
        Cat first = cat(game, 0.0, 0.0);
        Cat second = cat(game, 2.0, 0.0);
        // The third cat at (1, 4) is about 4.12 blocks from the first cat, inside the default
        // detect radius of 6, yet it must stay unclaimed.
        Cat third = cat(game, 1.0, 4.0);
        // The sitter is 3 blocks from the first cat, also within reach.
        Cat sitter = cat(game, -3.0, 0.0);
        sitter.setTame(true);
        sitter.setOrderedToSit(true);
        // These checks run on every one of the 100 ticks, so even a brief claim of the third cat
        // or the sitter fails.
        for (int i = 0; i < 100; i++) {
            game.tick();
            assertEquals(CatFightState.PHASE_NONE, phase(third), "third cat left alone");
            assertEquals(CatFightState.PHASE_NONE, phase(sitter), "sitting cat left alone");
        }
        assertEquals(CatFightState.PHASE_STANDOFF, phase(first));
        assertEquals(CatFightState.PHASE_STANDOFF, phase(second));

        // Drifting past lose_radius breaks the pair off; the cooldown then holds off a new search.
        second.snapTo(2.0 + CatFightingConfig.loseRadius, 0.0, 0.0);
        // Both are removed so that the later pairing can only be between the first and second
        // cats.
        third.discard();
        sitter.discard();
        game.tick();
        // Two ticks are used because the follower leaves its phase a tick after the leader, as the
        // fight body shows.
        game.tick();
        assertEquals(CatFightState.PHASE_NONE, phase(first));
        assertEquals(CatFightState.PHASE_NONE, phase(second));
        // Moving the second cat back within reach leaves only the cooldown holding the pair apart.
        second.snapTo(2.0, 0.0, 0.0);
        // The check runs until 5 ticks before the cooldown ends; with the default 400 that is 395
        // ticks. The next 10 ticks straddle the end, leaving slack on either side.
        for (int i = 0; i < CatFightingConfig.cooldownTicks - 5; i++) {
            game.tick();
            assertEquals(CatFightState.PHASE_NONE, phase(first), "no new fight during the cooldown");
        }
        for (int i = 0; i < 10; i++) game.tick();
        assertEquals(CatFightState.PHASE_STANDOFF, phase(first), "a new fight once the cooldown is over");
    }

    @Test
    void ambientSoundsAreMutedWhileAPhaseIsActive() throws Throwable {
        InGame.run("fabric", CatFightGoalTest.class, "ambient");
    }

    static void ambient() {
        StandInGame game = new StandInGame(0.0, -5.0);
        Cat first = cat(game, 0.0, 0.0);
        first.playAmbientSound();
        assertEquals(List.of(SoundEvents.CAT_AMBIENT.toString()), sounds(game), "an idle cat is heard");
        cat(game, 2.0, 0.0);
        game.tick();
        // This call only clears the sounds from that tick, so the next check sees just the manual
        // ambient call.
        sounds(game);
        assertEquals(CatFightState.PHASE_STANDOFF, phase(first));
        first.playAmbientSound();
        assertEquals(List.of(), sounds(game), "a cat in a standoff is not");
    }

    @Test
    void neoForgeStartRegistersBothSoundsOnTheRegistryEvent() throws Throwable {
        InGame.run("neoforge", CatFightGoalTest.class, "sounds");
    }

    static void sounds() {
        assertEquals("catfighting:cat_argue", CatFightingSounds.catArgue().toString());
        assertEquals("catfighting:cat_fight", CatFightingSounds.catFight().toString());
    }

    public static Cat cat(StandInGame game, double x, double z) {
        return game.spawn(new Cat(game.serverLevel), x, z);
    }

    public static int phase(Cat cat) {
        return ((CatFightState) cat).catfighting$getFightPhase();
    }

    /** The sounds the server sent since the last call, by id. */
    public static List<String> sounds(StandInGame game) {
        List<String> sounds = new ArrayList<>();
        // Only sound records are kept; any other sent objects are dropped when the list is
        // cleared.
        for (Object sent : game.serverLevel.sent) {
            if (sent instanceof SoundPlayed played) sounds.add(played.sound().toString());
        }
        // Clearing makes each call return only what was sent after the previous call, and sounds
        // taken here are gone for later callers.
        game.serverLevel.sent.clear();
        return sounds;
    }
}
