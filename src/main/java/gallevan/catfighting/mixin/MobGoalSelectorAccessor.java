/*
 * Exposes Mob's goalSelector field through a generated accessor, so the cat mixin can add goals to
 * it.
 */
package gallevan.catfighting.mixin;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Mob.class)
public interface MobGoalSelectorAccessor {
    @Accessor("goalSelector")
    GoalSelector catfighting$getGoalSelector();
}
