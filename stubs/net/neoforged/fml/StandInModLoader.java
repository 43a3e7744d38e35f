// Stand-in for NeoForge's mod loader (stubs/, not NeoForge's code): reads META-INF/neoforge.mods.toml,
// registers its mixin configs, finds the class marked @Mod with the mod's id, constructs it with a mod
// event bus, then fires the registry events and RegisterPayloadHandlersEvent on that bus.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import launch.Launcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Loads the mods with less than FML offers. A mod's class must have a public constructor that
 * takes exactly one IEventBus, whereas NeoForge also accepts constructors that take a ModContainer
 * or a Dist. The class is found by reading the bytecode under the classpath root, two levels above
 * the mods.toml file.
 */
public final class StandInModLoader {
    private static final String MOD_ANNOTATION = "Lnet/neoforged/fml/common/Mod;";

    private StandInModLoader() {}

    public static void load() throws Exception {
        ClassLoader loader = StandInModLoader.class.getClassLoader();
        URL toml = loader.getResource("META-INF/neoforge.mods.toml");
        Config config;
        try (Reader reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
            config = new TomlParser().parse(reader);
        }
        List<Config> mixins = config.getOrElse("mixins", List.of());
        for (Config mixin : mixins) {
            org.spongepowered.asm.mixin.Mixins.addConfiguration(mixin.get("config"));
        }
        Launcher.mixinsConfigured();

        // Every mod shares this one bus, whereas NeoForge builds a separate mod event bus for each
        // mod.
        IEventBus modBus = BusBuilder.builder().build();
        Path root = Path.of(toml.toURI()).getParent().getParent();
        for (Config mod : config.<List<Config>>get("mods")) {
            String modClass = findModClass(root, mod.get("modId"));
            Class.forName(modClass, true, loader).getConstructor(IEventBus.class).newInstance(modBus);
        }
        BuiltInRegistries.REGISTRIES.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    /** Scans the mod's classes for the one marked @Mod(modId), reading them without loading them. */
    private static String findModClass(Path root, String modId) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                String[] found = new String[1];
                try (InputStream in = Files.newInputStream(file)) {
                    ClassReader reader = new ClassReader(in);
                    reader.accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                            if (!MOD_ANNOTATION.equals(descriptor)) return null;
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String name, Object value) {
                                    if ("value".equals(name) && modId.equals(value)) found[0] = reader.getClassName();
                                }
                            };
                        }
                    }, ClassReader.SKIP_CODE);
                }
                if (found[0] != null) return found[0].replace('/', '.');
            }
        }
        throw new IllegalStateException("No class marked @Mod(\"" + modId + "\")");
    }
}
