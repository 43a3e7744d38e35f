package gallevan.catfighting.services;

import gallevan.catfighting.services.types.INetworkHelper;
import gallevan.catfighting.services.types.IRegistryHelper;

/**
 * The platform helpers of the loader that is running. Only one loader's classes are present in a
 * game, so the presence of Fabric's API picks the Fabric helpers, and NeoForge's otherwise.
 */
public final class Services {
    /**
     * initialize is false, so this only checks that the class exists and runs none of its static
     * code.
     */
    private static final boolean FABRIC = isPresent("net.fabricmc.api.ModInitializer");

    /**
     * Both helpers are chosen once, when the class loads. Only the running loader's helper is ever
     * constructed.
     */
    public static final IRegistryHelper REGISTRY = FABRIC ? new FabricRegistryHelper() : new NeoForgeRegistryHelper();
    public static final INetworkHelper NETWORK = FABRIC ? new FabricNetworkHelper() : new NeoForgeNetworkHelper();

    private Services() {}

    private static boolean isPresent(String className) {
        try {
            Class.forName(className, false, Services.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
