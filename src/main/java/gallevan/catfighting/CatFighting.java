/*
 * Holds the mod id and shared logger, loads the config and then the sound events in init, and
 * builds identifiers in the mod's namespace.
 */
package gallevan.catfighting;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CatFighting {
    public static final String MOD_ID = "catfighting";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static void init() {
        CatFightingConfig.load();
        CatFightingSounds.load();
    }

    /**
     * For example, id("cat_argue") gives the identifier catfighting:cat_argue.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
