// Stand-in for Fabric API's FabricDataGenerator (stubs/, not Fabric's code).
package net.fabricmc.fabric.api.datagen.v1;

/**
 * Empty here; Fabric API's class offers createPack.
 */
public class FabricDataGenerator {
}
