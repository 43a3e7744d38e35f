// Stand-in for NeoForge's DeferredRegister (stubs/, not NeoForge's code): entries join the registry
// when the registry event for it fires on the bus this register was attached to.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

/**
 * Holds suppliers until the RegisterEvent for its registry key arrives, then binds each holder, in
 * insertion order, to the value that Registry.register returns. Unlike NeoForge's
 * DeferredRegister, this stub does not reject a repeated name, an entry added after the registry
 * event has fired, or attaching the register to a second bus.
 */
public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(Identifier.fromNamespaceAndPath(this.namespace, name));
        this.entries.put(holder, supplier);
        return holder;
    }

    public void register(IEventBus bus) {
        bus.addListener(this::addEntries);
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().equals(this.registryKey)) return;
        Registry<T> registry = (Registry<T>) event.getRegistry();
        this.entries.forEach((holder, supplier) -> bindEntry(registry, holder, supplier));
    }

    @SuppressWarnings("unchecked")
    private static <T, I extends T> void bindEntry(Registry<T> registry, DeferredHolder<T, I> holder, Supplier<?> supplier) {
        I value = (I) supplier.get();
        holder.bind(Registry.register(registry, holder.getId(), value));
    }
}
