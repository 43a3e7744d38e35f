/*
 * Checks the client side of a fight in the test game. It waits until a cat's client copy reaches a
 * phase, then reads the copy's pose amounts and the root and body rotations, scale and offsets the
 * renderer produces. Two bodies run under both loaders: one checks that phase payloads addressed
 * to an unknown id or to a non-cat are dropped. A third body checks that a player who comes into
 * range receives the current phase.
 */
package gallevan.catfighting.client;

import static gallevan.catfighting.entity.CatFightGoalTest.cat;
import static gallevan.catfighting.entity.CatFightGoalTest.phase;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gallevan.catfighting.entity.CatFightState;
import gallevan.catfighting.entity.CatSquashState;
import gallevan.catfighting.entity.FightPhasePayload;
import gallevan.catfighting.services.Services;

import launch.InGame;
import net.minecraft.client.StandInGame;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.animal.feline.Cat;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ClientPoseTest {
    /**
     * This is a quarter turn in radians; an arched back must exceed it by more than 0.2.
     */
    private static final float REST_BODY_PITCH = (float) (Math.PI / 2);

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void clientCatsFollowTheFightAndTakeThePoses(String loader) throws Throwable {
        InGame.run(loader, ClientPoseTest.class, "poses");
    }

    static void poses() {
        StandInGame game = new StandInGame(0.0, -5.0);
        Cat first = cat(game, 0.0, 0.0);
        Cat second = cat(game, 4.5, 0.0);
        game.tick();
        Cat firstCopy = game.clientCopy(first);
        Cat secondCopy = game.clientCopy(second);

        // After the copy first shows the standoff, 30 more ticks let the arch amount rise before
        // it is sampled.
        tickUntil(game, firstCopy, CatFightState.PHASE_STANDOFF, 30);
        assertTrue(((CatFightState) firstCopy).catfighting$getArchAmount(1.0F) > 0.9F, "arch rises");
        ModelPart root = game.catRenderer.render(firstCopy, 1.0F).root();
        assertTrue(root.getChild("body").xRot > REST_BODY_PITCH + 0.2F, "the back arches");
        // There is no roll yet in the standoff, since the root roll tracks the fight amount, as
        // checked below.
        assertEquals(0.0F, root.zRot);

        tickUntil(game, firstCopy, CatFightState.PHASE_FIGHT, 60);
        float fight = ((CatFightState) firstCopy).catfighting$getFightAmount(1.0F);
        assertTrue(Math.abs(fight) > 0.5F, "fight amount rises");
        // The root roll is 1.35 times the fight amount, so a fight amount of 0.8 gives 1.08
        // radians.
        assertEquals(1.35F * fight, game.catRenderer.render(firstCopy, 1.0F).root().zRot, 1.0E-4F, "lies over");
        float otherRoll = game.catRenderer.render(secondCopy, 1.0F).root().zRot;
        // Because roll is fight times 1.35, opposite roll signs mean the two cats have fight
        // amounts of opposite sign.
        assertTrue(Math.signum(otherRoll) == -Math.signum(fight), "onto the other side");

        // The baby is 40 blocks away, well beyond the default detect radius of 6, so it is not
        // drawn into the fight.
        Cat baby = cat(game, 40.0, 0.0);
        baby.setBaby(true);
        ((CatSquashState) first).catfighting$squash();
        ((CatSquashState) baby).catfighting$squash();
        // The squash is set on the server cats, and this tick lets it show on the client copies
        // before they are rendered.
        game.tick();
        root = game.catRenderer.render(firstCopy, 1.0F).root();
        assertEquals(0.08F, root.yScale, 1.0E-6F, "flat when squashed");
        // The adult root sits at y 17 and the baby's at 21, so the baby offset is the 4 units
        // between them.
        assertEquals(17.0F, root.y, 1.0E-4F);
        ModelPart babyRoot = game.catRenderer.render(game.clientCopy(baby), 1.0F).root();
        assertEquals(0.08F, babyRoot.yScale, 1.0E-6F);
        assertEquals(21.0F, babyRoot.y, 1.0E-4F, "a baby drops by the baby offset");
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void payloadsForUnknownIdsOrOtherEntitiesAreIgnored(String loader) throws Throwable {
        InGame.run(loader, ClientPoseTest.class, "strays");
    }

    static void strays() {
        StandInGame game = new StandInGame(0.0, -5.0);
        Cat cat = cat(game, 0.0, 0.0);
        game.tick();
        // Id 9999 matches no entity, and the player's id names a non-cat. Byte 3 is the fight
        // phase, as the last assertion shows.
        Services.NETWORK.sendFightPhase(cat, new FightPhasePayload(9999, (byte) 3));
        Services.NETWORK.sendFightPhase(cat, new FightPhasePayload(game.player.getId(), (byte) 3));
        game.tick();
        assertEquals(CatFightState.PHASE_NONE, phase(game.clientCopy(cat)));
        Services.NETWORK.sendFightPhase(cat, new FightPhasePayload(cat.getId(), (byte) 3));
        game.tick();
        assertEquals(CatFightState.PHASE_FIGHT, phase(game.clientCopy(cat)), "while one for the cat applies");
    }

    @Test
    void aPlayerComingIntoRangeIsBroughtUpToDateWithin20Ticks() throws Throwable {
        InGame.run("fabric", ClientPoseTest.class, "resync");
    }

    static void resync() {
        // The player starts 200 blocks away along z, out of range until it is moved to z = -5.
        StandInGame game = new StandInGame(0.0, -200.0);
        Cat first = cat(game, 0.0, 0.0);
        cat(game, 2.0, 0.0);
        for (int i = 0; i < 40; i++) game.tick();
        assertEquals(CatFightState.PHASE_STANDOFF, phase(first));
        assertEquals(CatFightState.PHASE_NONE, phase(game.clientCopy(first)), "nothing reaches a player out of range");
        game.player.setPos(0.0, 0.0, -5.0);
        // These 20 ticks are the bound the test name sets for the current phase to reach the
        // player who has just come near.
        for (int i = 0; i < 20; i++) game.tick();
        assertEquals(CatFightState.PHASE_STANDOFF, phase(game.clientCopy(first)));
    }

    private static void tickUntil(StandInGame game, Cat copy, int phase, int thenTicks) {
        while (phase(copy) != phase) {
            // The wait is capped at 2000 game ticks, so a copy stuck short of the phase fails
            // instead of looping forever.
            assertTrue(game.ticks < 2000, "client copy never reached phase " + phase);
            game.tick();
        }
        // The extra ticks let the amounts that follow the phase settle before the caller samples
        // them.
        for (int i = 0; i < thenTicks; i++) game.tick();
    }
}
