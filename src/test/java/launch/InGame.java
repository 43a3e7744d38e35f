package launch;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs a test's body inside a newly started game: the test class is loaded again by the launch class
 * loader, so its body sees the game and the mod as the loader joined them, mixins applied.
 */
public final class InGame {
    private InGame() {}

    public static void run(String loader, Class<?> testClass, String body) throws Throwable {
        ClassLoader game = Launcher.start(loader);
        // Loading the class through the game's loader gives a separate copy from the one JUnit
        // loaded, with the mixins applied.
        Method method = Class.forName(testClass.getName(), true, game).getDeclaredMethod(body);
        method.setAccessible(true);
        try {
            method.invoke(null);
        } catch (InvocationTargetException e) {
            // The cause is unwrapped, so an assertion failure reaches JUnit as itself.
            throw e.getCause();
        }
    }
}
