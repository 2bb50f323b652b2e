package io.github.dranelin.astroai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import unnamed.ConnectionPhase;
import unnamed.ScreenDriver;

/** Starts MainActivity on the built-in engine stand-in, past the welcome, and waits on the main looper. */
final class Screens {
    static final Runnable IDLE = () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

    private Screens() {
    }

    /** MainActivity with the welcome done, once the connection is Ready. */
    static ScreenDriver start(AstroApp app) {
        clearFileProviderRoots();
        app.getPrefs().welcomeDone.set(true);
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("astro.engine");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> app.getBackend().getPhase() == ConnectionPhase.Ready);
        ScreenDriver screen = ScreenDriver.of(activity);
        screen.settle(IDLE, 40);
        return screen;
    }

    /** FileProvider keeps each authority's roots in a static map: drop an earlier test's app folders. */
    private static void clearFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (at most 40 s); true when it does. */
    static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            IDLE.run();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
