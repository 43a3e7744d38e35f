// Stand-in for a mod loader's launch class loader (stubs/): loads the game, the loader APIs, the mod and
// what touches them itself, child first, each class through the Mixin transformer before it is defined.
// It offers only the running loader's classes: under Fabric no net.neoforged class, under NeoForge no
// Fabric class. The Mixin library, ASM, logging, Gson, Netty, NightConfig, JUnit and this package come
// from the parent.
package launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;

public final class LaunchClassLoader extends URLClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "launch.",
            "org.spongepowered.", "org.objectweb.asm.", "org.slf4j.", "com.google.", "io.netty.", "com.electronwill.",
            "org.junit.", "org.opentest4j.", "org.apiguardian."};

    static {
        registerAsParallelCapable();
    }

    private final String hiddenPackage;

    LaunchClassLoader(URL[] urls, String hiddenPackage) {
        super("launch", urls, LaunchClassLoader.class.getClassLoader());
        this.hiddenPackage = hiddenPackage;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (this.getClassLoadingLock(name)) {
            Class<?> loaded = this.findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = this.getClassBytes(name);
                if (bytes == null) throw new ClassNotFoundException(name);
                bytes = StandInMixinService.transformer().transformClassBytes(name, name, bytes);
                loaded = this.defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) this.resolveClass(loaded);
            return loaded;
        }
    }

    /** Resources come from this loader's own class path, each once. */
    @Override
    public URL getResource(String name) {
        URL url = this.findResource(name);
        return url != null ? url : super.getResource(name);
    }

    @Override
    public Enumeration<URL> getResources(String name) throws IOException {
        // Unlike ClassLoader's own getResources, which also lists the parent's resources, this
        // searches only this loader's class path.
        return this.findResources(name);
    }

    /** The untransformed bytes of a class this loader offers, or null. */
    byte[] getClassBytes(String name) {
        if (name.startsWith(this.hiddenPackage)) return null;
        try (InputStream in = this.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
