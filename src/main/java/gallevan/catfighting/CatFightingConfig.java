package gallevan.catfighting;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Flat key=value config file. Missing or malformed values fall back to the defaults, and the
 * file is rewritten on every load so it always lists every setting.
 */
public final class CatFightingConfig {
    private static final Path FILE = Path.of("config", CatFighting.MOD_ID + ".properties");

    /** How close a cat has to get to another cat to start arguing (blocks). */
    public static double detectRadius = 6.0;
    /** How far apart two arguing/fighting cats can drift before giving up (blocks). */
    public static double loseRadius = 10.0;
    /** Movement speed multiplier while a cat approaches its target. */
    public static double approachSpeed = 1.25;
    /** Standoff duration range, in ticks. */
    public static int standoffMinTicks = 200;
    public static int standoffMaxTicks = 400;
    /** Maximum duration of the fight phase, in ticks. */
    public static int maxFightTicks = 160;
    /** How long a cat waits after a fight before it can start another one, in ticks. */
    public static int cooldownTicks = 400;
    /** How many seconds a cat stays flattened after a shovel hit. */
    public static double squashSeconds = 4.0;

    private CatFightingConfig() {}

    /**
     * Reads the file if present, then rewrites it. An unreadable file keeps the current values
     * instead of aborting, and a bad key falls back on its own without affecting the others.
     */
    public static void load() {
        Properties props = new Properties();
        if (Files.exists(FILE)) {
            try (InputStream in = Files.newInputStream(FILE)) {
                props.load(in);
            } catch (IOException e) {
                CatFighting.LOGGER.warn("Failed to read {}, using defaults", FILE, e);
            }
        }
        // Each current value serves as the fallback, so a missing key keeps the value already
        // held, which is the default on the first load.
        detectRadius = getDouble(props, "detect_radius", detectRadius);
        loseRadius = getDouble(props, "lose_radius", loseRadius);
        approachSpeed = getDouble(props, "approach_speed", approachSpeed);
        standoffMinTicks = getInt(props, "standoff_min_ticks", standoffMinTicks);
        standoffMaxTicks = getInt(props, "standoff_max_ticks", standoffMaxTicks);
        maxFightTicks = getInt(props, "max_fight_ticks", maxFightTicks);
        cooldownTicks = getInt(props, "cooldown_ticks", cooldownTicks);
        squashSeconds = getDouble(props, "squash_seconds", squashSeconds);
        // A reversed standoff range is swapped instead of rejected, so the minimum never ends up
        // above the maximum. For example, min=400 and max=200 become min=200 and max=400.
        if (standoffMaxTicks < standoffMinTicks) {
            CatFighting.LOGGER.warn("{}: standoff_max_ticks ({}) is less than standoff_min_ticks ({}), swapping them",
                    FILE, standoffMaxTicks, standoffMinTicks);
            int swap = standoffMinTicks;
            standoffMinTicks = standoffMaxTicks;
            standoffMaxTicks = swap;
        }
        // Saving after parsing writes the fixed-up values back, so swapped or invalid entries show
        // up corrected in the file.
        save();
    }

    private static void save() {
        String content = """
                # Cat Fighting configuration
                # Ticks are 1/20 of a second. Restart the game to apply changes.

                # How close a cat has to get to another cat to start arguing (blocks).
                detect_radius=%s

                # How far apart two arguing/fighting cats can drift before giving up (blocks).
                lose_radius=%s

                # Movement speed multiplier while a cat approaches its target.
                approach_speed=%s

                # Standoff (arguing) duration range, in ticks - a random value in this
                # range is picked per encounter.
                standoff_min_ticks=%s
                standoff_max_ticks=%s

                # Maximum duration of the fight phase, in ticks.
                max_fight_ticks=%s

                # How long a cat waits after a fight before it can start another one, in ticks.
                cooldown_ticks=%s

                # How long a cat stays flattened and unable to move/jump after being hit
                # with a shovel, in seconds.
                squash_seconds=%s
                """.formatted(detectRadius, loseRadius, approachSpeed, standoffMinTicks, standoffMaxTicks,
                maxFightTicks, cooldownTicks, squashSeconds);

        // A write failure is only logged, so the in-memory values still apply for this session.
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, content);
        } catch (IOException e) {
            CatFighting.LOGGER.warn("Failed to write {}", FILE, e);
        }
    }

    private static double getDouble(Properties props, String key, double fallback) {
        String value = props.getProperty(key);
        // A missing key returns the fallback silently, and only a non-numeric value gets a
        // warning.
        if (value == null) return fallback;
        try {
            // Surrounding whitespace is trimmed, so "6.0 " parses. No range check is done, so zero
            // or negative values are accepted as they stand.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            CatFighting.LOGGER.warn("{}: invalid value for {} ('{}'), using default {}", FILE, key, value, fallback);
            return fallback;
        }
    }

    private static int getInt(Properties props, String key, int fallback) {
        String value = props.getProperty(key);
        if (value == null) return fallback;
        try {
            // The value must be a plain integer. "200.0" is rejected and falls back.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            CatFighting.LOGGER.warn("{}: invalid value for {} ('{}'), using default {}", FILE, key, value, fallback);
            return fallback;
        }
    }
}
