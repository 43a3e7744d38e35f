// Stand-in for the game's ResourceKey (stubs/, not the game's code): names a registry.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
}
