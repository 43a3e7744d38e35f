// Stand-in for Fabric Loader (stubs/, not Fabric's code): reads each fabric.mod.json, registers its
// mixin configs, then creates and calls the `main` entrypoints, then the `client` ones.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import launch.Launcher;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.mixin.Mixins;

public final class StandInFabricLoader {
    private StandInFabricLoader() {}

    public static void load() throws Exception {
        ClassLoader loader = StandInFabricLoader.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                mods.add(mod);
                // A mod without a mixins array, or with an object entry naming a config and its
                // environment, fails here, though Fabric Loader accepts both.
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        Launcher.mixinsConfigured();
        for (JsonObject mod : mods) {
            for (Object entrypoint : entrypoints(mod, "main", loader)) {
                ((ModInitializer) entrypoint).onInitialize();
            }
        }
        for (JsonObject mod : mods) {
            for (Object entrypoint : entrypoints(mod, "client", loader)) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String key, ClassLoader loader) throws Exception {
        List<Object> created = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints != null && entrypoints.has(key)) {
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                // Only plain class names with a public no-argument constructor work here, unlike
                // Fabric Loader, which also takes member references and adapter entries.
                created.add(Class.forName(name.getAsString(), true, loader).getConstructor().newInstance());
            }
        }
        return created;
    }
}
