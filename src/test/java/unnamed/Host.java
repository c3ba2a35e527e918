/*
 * Starts the program in MicroEmulator, headless, once per test JVM, and presses its keys.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

final class Host {
    /**
     * These are negative key codes, passed straight to the canvas's keyPressed and keyReleased.
     */
    static final int UP = -1;
    static final int DOWN = -2;
    static final int FIRE = -5;
    static final int RIGHT_SOFT = -7;

    private Host() {
    }

    static MainMidlet start() throws Exception {
        return start("program.jad");
    }

    /**
     * Starts the program with the JAD's properties, Extended-Features set to false instead.
     */
    static MainMidlet startBasic() throws Exception {
        // Only the exact text "Extended-Features: true" is replaced, and the copy is written under
        // target.
        File jad = new File("target/basic.jad");
        try (FileWriter out = new FileWriter(jad)) {
            out.write(new String(java.nio.file.Files.readAllBytes(new File("program.jad").toPath()))
                    .replace("Extended-Features: true", "Extended-Features: false"));
        }
        return start(jad.getPath());
    }

    /**
     * Synchronized, so only one caller can launch the emulator. Launching happens only while no
     * midlet exists, so the first call's JAD holds for the whole JVM, and a later startBasic gets
     * the program already running.
     */
    private static synchronized MainMidlet start(String jad) throws Exception {
        if (GameMidlet.getMidlet() == null) {
            Headless.main(new String[] {"--appclassloader", "system", "--propertiesjad", jad, "unnamed.MainMidlet"});
        }
        // Returns only once the MainMidlet exists and has a current screen, and fails after ten
        // seconds.
        await(() -> GameMidlet.getMidlet() != null && ((MainMidlet) GameMidlet.getMidlet()).currentScreen != null);
        return (MainMidlet) GameMidlet.getMidlet();
    }

    static void press(int... keys) {
        GameCanvas canvas = (GameCanvas) GameMidlet.getCanvas();
        // Each key is pressed and released before the next, by calling the canvas directly on the
        // calling thread.
        for (int key : keys) {
            canvas.keyPressed(key);
            canvas.keyReleased(key);
        }
    }

    /**
     * Waits up to ten seconds for the condition.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The condition is checked again after the loop, so a timeout fails the test instead of
        // returning quietly.
        assertTrue(condition.getAsBoolean());
    }
}
