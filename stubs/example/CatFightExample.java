// The example (stubs/): does the host's part in the stand-in game and prints what the mod does. A
// player and two adult cats 4.5 blocks apart on flat ground; the world ticks through their fight and
// the cooldown, then the player hits a cat with a shovel and with a stick, and a cat is put in a
// minecart. The client's copies of the cats and the model's pose are printed alongside.
package example;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gallevan.catfighting.CatFightingConfig;
import gallevan.catfighting.entity.CatFightState;
import gallevan.catfighting.entity.CatSquashState;

import net.minecraft.client.StandInGame;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.vehicle.minecart.Minecart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class CatFightExample {
    private static final String[] PHASES = {"NONE", "APPROACH", "STANDOFF", "FIGHT"};

    private final StandInGame game = new StandInGame(2.0, -5.0);
    private final Cat first = this.game.spawn(new Cat(this.game.serverLevel), 0.0, 0.0);
    private final Cat second = this.game.spawn(new Cat(this.game.serverLevel), 4.5, 0.0);
    private final Map<Cat, Integer> phases = new HashMap<>();

    private CatFightExample() {}

    public static void main(String[] args) {
        new CatFightExample().run();
    }

    private void run() {
        System.out.printf("Two cats, #%d at %s and #%d at %s; the player #%d watches.%n", this.first.getId(),
                this.first.position(), this.second.getId(), this.second.position(), this.game.player.getId());
        boolean fought = false;
        while (!fought || phase(this.first) != CatFightState.PHASE_NONE || phase(this.second) != CatFightState.PHASE_NONE) {
            if (this.game.ticks > 5000) throw new IllegalStateException("the cats never fought");
            this.tick();
            fought |= phase(this.first) == CatFightState.PHASE_FIGHT;
        }
        System.out.printf("tick %d: the fight is over, the cats %.2f blocks apart; cooldown of %d ticks%n",
                this.game.ticks, Math.sqrt(this.first.distanceToSqr(this.second)), CatFightingConfig.cooldownTicks);
        for (int i = 0; i < CatFightingConfig.cooldownTicks; i++) this.tick();
        System.out.printf("tick %d: cooldown over%n", this.game.ticks);

        System.out.println();
        this.hit(this.first, new ItemStack(Items.IRON_SHOVEL));
        double x = this.first.getX();
        double z = this.first.getZ();
        while (squashed(this.first)) this.tick();
        System.out.printf("tick %d: cat #%d recovered after %.1f s, moved %.2f blocks while squashed%n", this.game.ticks,
                this.first.getId(), CatFightingConfig.squashSeconds, Math.hypot(this.first.getX() - x, this.first.getZ() - z));
        this.hit(this.first, new ItemStack(Items.STICK));

        System.out.println();
        Minecart cart = this.game.spawn(new Minecart(this.game.serverLevel), 4.5, 2.0);
        boolean rode = this.second.startRiding(cart, false, true);
        System.out.printf("tick %d: cat #%d boards a minecart: %s, squashed: %s%n", this.game.ticks, this.second.getId(),
                rode ? "rides" : "refused", squashed(this.second));
        this.printSent();
        this.tick();
        this.printClient(this.second);
    }

    private void hit(Cat cat, ItemStack weapon) {
        float before = cat.getHealth();
        this.game.player.setMainHandItem(weapon);
        this.game.player.attack(cat);
        System.out.printf("tick %d: the player hits cat #%d with %s: health %.1f -> %.1f, squashed: %s%n",
                this.game.ticks, cat.getId(), weapon.getItem(), before, cat.getHealth(), squashed(cat));
        this.printSent();
        this.tick();
        this.printClient(cat);
    }

    private void tick() {
        this.game.tick();
        this.printSent();
        for (Cat cat : List.of(this.first, this.second)) {
            int now = phase(cat);
            int before = this.phases.getOrDefault(cat, CatFightState.PHASE_NONE);
            if (now != before) {
                System.out.printf("tick %d: cat #%d %s -> %s, %.2f blocks from #%d%n", this.game.ticks, cat.getId(),
                        PHASES[before], PHASES[now], Math.sqrt(this.first.distanceToSqr(this.second)),
                        (cat == this.first ? this.second : this.first).getId());
                this.phases.put(cat, now);
            }
            if (now != before || (now != CatFightState.PHASE_NONE && this.game.ticks % 50 == 0)) {
                this.printClient(cat);
            }
        }
    }

    private void printSent() {
        for (Object sent : this.game.serverLevel.sent) {
            System.out.printf("tick %d:   server sends %s%n", this.game.ticks, sent);
        }
        this.game.serverLevel.sent.clear();
    }

    private void printClient(Cat cat) {
        Cat copy = this.game.clientCopy(cat);
        ModelPart root = this.game.catRenderer.render(copy, 1.0F).root();
        System.out.printf("tick %d:   client cat #%d: phase %s, squashed %s, arch %.2f, fight %.2f, squash %.2f;"
                        + " model root roll %.2f, y-scale %.2f, y %.2f, body pitch %.2f%n",
                this.game.ticks, copy.getId(), PHASES[phase(copy)], squashed(copy),
                ((CatFightState) copy).catfighting$getArchAmount(1.0F), ((CatFightState) copy).catfighting$getFightAmount(1.0F),
                ((CatSquashState) copy).catfighting$getSquashAmount(1.0F), root.zRot, root.yScale, root.y,
                root.getChild("body").xRot);
    }

    private static int phase(Cat cat) {
        return ((CatFightState) cat).catfighting$getFightPhase();
    }

    private static boolean squashed(Cat cat) {
        return ((CatSquashState) cat).catfighting$isSquashed();
    }
}
