/*
 * Checks squashing on the server. An iron shovel squashes a cat without damage and with a single
 * anvil sound. A squashed cat stays put and out of fights for squash_seconds, then fights again. A
 * stick hurts without squashing, a refused minecart ride squashes, and squashing one cat of a
 * fighting pair ends the fight for both.
 */
package gallevan.catfighting.entity;

import static gallevan.catfighting.entity.CatFightGoalTest.cat;
import static gallevan.catfighting.entity.CatFightGoalTest.phase;
import static gallevan.catfighting.entity.CatFightGoalTest.sounds;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import gallevan.catfighting.CatFightingConfig;

import launch.InGame;
import net.minecraft.client.StandInGame;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.vehicle.minecart.Minecart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class CatSquashTest {
    /**
     * This is the anvil landing sound as the sounds helper reports it, expected alone after a
     * squash.
     */
    private static final List<String> ANVIL = List.of(SoundEvents.ANVIL_LAND.toString());

    @Test
    void shovelHitSquashesHoldsStillAndRecovers() throws Throwable {
        InGame.run("fabric", CatSquashTest.class, "shovel");
    }

    static void shovel() {
        StandInGame game = new StandInGame(0.0, -2.0);
        Cat cat = cat(game, 0.0, 0.0);
        game.player.setMainHandItem(new ItemStack(Items.IRON_SHOVEL));
        game.player.attack(cat);
        // Health of 10 after the hit shows no damage was dealt; the stick case ends at 9.
        assertEquals(10.0F, cat.getHealth(), "a shovel deals no damage");
        assertTrue(squashed(cat));
        assertEquals(ANVIL, sounds(game), "anvil sound on the squash");
        game.player.attack(cat);
        assertEquals(List.of(), sounds(game), "no second anvil sound while squashed");

        Cat other = cat(game, 2.0, 0.0);
        // This is the squash length in ticks at 20 per second, so 2.5 s gives 50.
        int squashTicks = (int) Math.round(CatFightingConfig.squashSeconds * 20.0);
        // The loop starts at 1, so with 2.5 s the cat must stay squashed through 49 ticks and
        // recover on the 50th tick below.
        for (int i = 1; i < squashTicks; i++) {
            // A new path order is issued every tick, which tests that the squash cancels movement
            // rather than just that nothing asks the cat to move.
            cat.getNavigation().moveTo(5.0, 0.0, 5.0, 1.0);
            game.tick();
            assertTrue(squashed(cat));
            assertEquals(0.0, cat.getX(), 1.0E-9, "a squashed cat does not move");
            assertEquals(CatFightState.PHASE_NONE, phase(cat), "nor fight");
            // The other cat, 2 blocks away, would start a fight otherwise, as the end of this body
            // shows.
            assertEquals(CatFightState.PHASE_NONE, phase(other));
        }
        game.tick();
        assertFalse(squashed(cat), "recovers after squash_seconds");
        // One tick after recovery is enough for the pair to reach the standoff.
        game.tick();
        assertEquals(CatFightState.PHASE_STANDOFF, phase(cat), "and can fight again");
    }

    @Test
    void otherHitsHurtWithoutSquashing() throws Throwable {
        InGame.run("fabric", CatSquashTest.class, "stick");
    }

    static void stick() {
        StandInGame game = new StandInGame(0.0, -2.0);
        Cat cat = cat(game, 0.0, 0.0);
        game.player.setMainHandItem(new ItemStack(Items.STICK));
        game.player.attack(cat);
        assertEquals(9.0F, cat.getHealth());
        assertFalse(squashed(cat));
    }

    @Test
    void minecartRideIsRefusedAndSquashes() throws Throwable {
        InGame.run("neoforge", CatSquashTest.class, "minecart");
    }

    static void minecart() {
        StandInGame game = new StandInGame(0.0, -2.0);
        Cat cat = cat(game, 0.0, 0.0);
        Minecart cart = game.spawn(new Minecart(game.serverLevel), 1.0, 0.0);
        assertFalse(cat.startRiding(cart, false, true));
        assertNull(cat.getVehicle());
        assertTrue(squashed(cat));
        assertEquals(ANVIL, sounds(game));
    }

    @Test
    void fightingCatBreaksOffWhenItsPartnerIsSquashed() throws Throwable {
        InGame.run("fabric", CatSquashTest.class, "partner");
    }

    static void partner() {
        StandInGame game = new StandInGame(0.0, -2.0);
        Cat first = cat(game, 0.0, 0.0);
        Cat second = cat(game, 2.0, 0.0);
        while (phase(first) != CatFightState.PHASE_FIGHT) game.tick();
        ((CatSquashState) second).catfighting$squash();
        // Two ticks are used because one cat of a pair can leave its phase a tick after the other,
        // as in the fight test.
        game.tick();
        game.tick();
        assertEquals(CatFightState.PHASE_NONE, phase(first));
        assertEquals(CatFightState.PHASE_NONE, phase(second));
    }

    static boolean squashed(Cat cat) {
        return ((CatSquashState) cat).catfighting$isSquashed();
    }
}
