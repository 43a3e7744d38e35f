// Stand-in for the game's Registry (stubs/, not the game's code): ids to values, each id once.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // This registry is never frozen, so late registration still succeeds, unlike the game's
        // built-in registries.
        if (registry.entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration for " + id + " in " + registry.key.location());
        }
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return this.key;
    }
}
