package io.github.dranelin.astroai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ComputerConnection;
import unnamed.ConnectionPhase;
import unnamed.I18n;

/**
 * The start command's host (see README): Robolectric starts AstroApp; this points the app's native
 * library folder at the built engine stand-in, starts the connection as MainActivity does at its
 * first start, and prints the started app's state.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("astro.engine");
        ComputerConnection backend = app.getBackend();
        backend.startPolling();
        long end = System.currentTimeMillis() + 40000;
        while (backend.getPhase() == ConnectionPhase.Starting && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        System.out.println("language:   " + I18n.model.getValue());
        System.out.println("connection: " + backend.getPhase() + " " + backend.errorMessage.getValue());
        System.out.println("engine:     " + app.engine.getStateFlow().getValue());
        System.out.println("models:     " + backend.getModels());
        System.out.println("store:      " + app.getStore().chats.size() + " chats, " + app.getStore().notes.size()
                + " notes, " + app.getStore().tasks.size() + " tasks, " + app.getStore().memory.size()
                + " facts, " + app.getStore().reminders.size() + " reminders");
        app.engine.stopEngine();
    }
}
