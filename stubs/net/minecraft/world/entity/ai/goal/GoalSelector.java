// Stand-in for the game's GoalSelector (stubs/, not the game's code): starts, interrupts, ticks and
// stops goals. A goal may start when each of its flags is free or held by an interruptable goal of
// a higher priority number; the holder is then stopped.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private int tickCount;

    public void addGoal(int priority, Goal goal) {
        this.goals.add(new WrappedGoal(priority, goal));
    }

    /**
     * Stopping and starting run on every call here, while the game's mob does so every other tick
     * and on the other ticks only updates goals that need every tick.
     */
    public void tick() {
        this.tickCount++;
        for (WrappedGoal wrapped : this.goals) {
            if (wrapped.running && !wrapped.goal.canContinueToUse()) {
                this.stop(wrapped);
            }
        }
        for (WrappedGoal wrapped : this.goals) {
            if (!wrapped.running && this.canReplaceHolders(wrapped) && wrapped.goal.canUse()) {
                for (Goal.Flag flag : wrapped.goal.getFlags()) {
                    WrappedGoal holder = this.lockedFlags.get(flag);
                    if (holder != null) this.stop(holder);
                    this.lockedFlags.put(flag, wrapped);
                }
                wrapped.running = true;
                wrapped.goal.start();
            }
        }
        for (WrappedGoal wrapped : this.goals) {
            if (wrapped.running && (wrapped.goal.requiresUpdateEveryTick() || this.tickCount % 2 == 0)) {
                wrapped.goal.tick();
            }
        }
    }

    private boolean canReplaceHolders(WrappedGoal candidate) {
        for (Goal.Flag flag : candidate.goal.getFlags()) {
            WrappedGoal holder = this.lockedFlags.get(flag);
            if (holder != null && (holder.priority <= candidate.priority || !holder.goal.isInterruptable())) {
                return false;
            }
        }
        return true;
    }

    private void stop(WrappedGoal wrapped) {
        wrapped.running = false;
        wrapped.goal.stop();
        wrapped.goal.getFlags().forEach(flag -> this.lockedFlags.remove(flag, wrapped));
    }

    private static final class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
