package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.github.dranelin.astroai.AstroApp;

/** Test helpers: point the app at the engine stand-in, start the computer stand-in, wait on the main looper. */
final class Engines {
    private Engines() {
    }

    /** The engine binary that the build makes (target/native/libastro_engine.so), as the app's native library folder. */
    static void useBuiltEngine(AstroApp app) {
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("astro.engine");
    }

    /** Idles the main looper until the condition holds (at most 40 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** Starts the stand-in in the computer role on 127.0.0.1:4173 with password "secret", code 12345678, name Desk. */
    static Process startComputer() throws Exception {
        File root = Files.createTempDirectory("computer").toFile();
        Process p = new ProcessBuilder(new File(System.getProperty("astro.engine"), "libastro_engine.so").getPath(),
                "--computer", "--port", "4173", "--password", "secret", "--code", "12345678", "--name", "Desk",
                "--root", root.getPath()).redirectErrorStream(true).start();
        byte[] line = new byte[9];
        if (p.getInputStream().read(line) < 9) throw new AssertionError("the computer stand-in did not start");
        return p;
    }

    static void stop(Process p) throws InterruptedException {
        p.destroy();
        p.waitFor(5, TimeUnit.SECONDS);
    }
}
