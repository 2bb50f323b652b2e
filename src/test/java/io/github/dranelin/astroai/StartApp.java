package io.github.dranelin.astroai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConnectionPhase;
import unnamed.ScreenDriver;

/**
 * The start command's host (see README): Robolectric starts AstroApp; this points the app's native
 * library folder at the built engine stand-in, launches MainActivity, lets it connect, and prints
 * the texts on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("astro.engine");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 40000;
        while (app.getBackend().getPhase() == ConnectionPhase.Starting && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        ScreenDriver screen = ScreenDriver.of(activity);
        screen.settle(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)), 40);
        System.out.println("connection: " + app.getBackend().getPhase() + " " + app.getBackend().errorMessage.getValue());
        for (String text : screen.texts()) System.out.println("| " + text);
        app.engine.stopEngine();
    }
}
