/*
 * Checks how the mod's config is loaded. It writes a properties file with bad, reversed, decimal
 * and padded values, then starts a game under the fabric loader. Inside that game it compares the
 * config's static fields with the expected corrections and checks that the file was rewritten with
 * the eight listed keys.
 */
package gallevan.catfighting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import launch.InGame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CatFightingConfigTest {
    private static final Path FILE = Path.of("config", "catfighting.properties");

    @AfterEach
    void removeFile() throws Exception {
        // The file is deleted after each test so that it does not carry over to other tests run
        // from the same working directory.
        Files.deleteIfExists(FILE);
    }

    @Test
    void startReadsFixesAndRewritesTheFile() throws Throwable {
        Files.createDirectories(FILE.getParent());
        // Only five keys are written. lose_radius is left out to test the default, and standoff
        // min 90 with max 30 gives a reversed range.
        Files.writeString(FILE, "detect_radius=far\nstandoff_min_ticks=90\nstandoff_max_ticks=30\n"
                + "max_fight_ticks=200.0\nsquash_seconds= 2.5 \n");
        InGame.run("fabric", CatFightingConfigTest.class, "readsFixesAndRewrites");
    }

    /**
     * This runs inside the launched game through InGame, so CatFightingConfig here is the class
     * the game loaded, not the one the test runner loaded.
     */
    static void readsFixesAndRewrites() throws Exception {
        assertEquals(6.0, CatFightingConfig.detectRadius, "non-numeric value falls back");
        assertEquals(30, CatFightingConfig.standoffMinTicks, "reversed range is swapped");
        assertEquals(90, CatFightingConfig.standoffMaxTicks);
        // The value 200.0 does not parse as an int, so the key falls back to 160 instead of being
        // truncated to 200.
        assertEquals(160, CatFightingConfig.maxFightTicks, "an int key rejects a decimal");
        assertEquals(2.5, CatFightingConfig.squashSeconds, "whitespace is trimmed");
        assertEquals(10.0, CatFightingConfig.loseRadius, "missing key keeps the default");
        String written = Files.readString(FILE);
        for (String line : new String[] {"detect_radius=6.0", "lose_radius=10.0", "approach_speed=1.25",
                "standoff_min_ticks=30", "standoff_max_ticks=90", "max_fight_ticks=160", "cooldown_ticks=400",
                "squash_seconds=2.5"}) {
            // Each expected line is matched together with its newline, so a longer value on the
            // same key, such as 6.05, would not pass.
            assertTrue(written.contains(line + "\n"), "file lists " + line);
        }
    }
}
