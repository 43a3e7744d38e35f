/*
 * Pairs a registered object's identifier with access to its value.
 */
package gallevan.catfighting.services.util;

import net.minecraft.resources.Identifier;

public interface RegistryHandle<T> {
    Identifier id();
    T get();
}
