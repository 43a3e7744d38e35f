// Stand-in game launcher (stubs/): starts the game under the stand-in Fabric or NeoForge loader in a
// launch class loader, with the mod's mixins applied by the real Mixin library, then runs a main class
// inside the launched game: the example, unless another is named.
//   java launch.Launcher fabric|neoforge [main class]
package launch;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;

public final class Launcher {
    private static boolean bootstrapped;
    private static boolean phasesDone;

    private Launcher() {}

    public static void main(String[] args) throws Throwable {
        if (args.length == 0) throw new IllegalArgumentException("usage: Launcher fabric|neoforge [main class]");
        ClassLoader game = start(args[0]);
        String main = args.length > 1 ? args[1] : "example.CatFightExample";
        try {
            Class.forName(main, true, game).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Starts a new game under the given loader and returns its launch class loader. */
    public static synchronized ClassLoader start(String loaderName) throws Throwable {
        String entry = switch (loaderName) {
            case "fabric" -> "net.fabricmc.loader.StandInFabricLoader";
            case "neoforge" -> "net.neoforged.fml.StandInModLoader";
            default -> throw new IllegalArgumentException("unknown loader " + loaderName + ": use fabric or neoforge");
        };
        String[] paths = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[paths.length];
        for (int i = 0; i < paths.length; i++) urls[i] = toUrl(paths[i]);
        LaunchClassLoader loader = new LaunchClassLoader(urls, loaderName.equals("fabric") ? "net.neoforged." : "net.fabricmc.");
        StandInMixinService.loader = loader;
        if (!bootstrapped) {
            MixinBootstrap.init();
            bootstrapped = true;
        }
        Thread.currentThread().setContextClassLoader(loader);
        try {
            Class.forName(entry, true, loader).getMethod("load").invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return loader;
    }

    /** Called by a loader once it has registered the mods' mixin configs, before any game class loads. */
    public static synchronized void mixinsConfigured() throws ReflectiveOperationException {
        if (phasesDone) return;
        phasesDone = true;
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    }

    private static URL toUrl(String path) {
        try {
            return new File(path).toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(path, e);
        }
    }
}
