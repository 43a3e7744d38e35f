// Stand-in for Fabric API's DataGeneratorEntrypoint (stubs/, not Fabric's code): the `fabric-datagen`
// entrypoint, called only by a data generation run, which the stand-in loader does not make.
package net.fabricmc.fabric.api.datagen.v1;

public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator generator);
}
