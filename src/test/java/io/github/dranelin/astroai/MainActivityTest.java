package io.github.dranelin.astroai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConnectionPhase;
import unnamed.ScreenDriver;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();
    private final Runnable idle = () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

    @After
    public void stop() {
        app.engine.stopEngine();
    }

    private ScreenDriver start() throws Exception {
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("astro.engine");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 40000;
        while (app.getBackend().getPhase() == ConnectionPhase.Starting && System.currentTimeMillis() < end) {
            idle.run();
            Thread.sleep(50);
        }
        ScreenDriver screen = ScreenDriver.of(activity);
        screen.settle(idle, 40);
        return screen;
    }

    @Test
    public void firstRunWelcomeStoresTheNameAndOpensTheChat() throws Exception {
        ScreenDriver screen = start();
        assertTrue(screen.shows("Step 1 of 3"));
        screen.click("Continue");
        screen.settle(idle, 20);
        screen.type("Your name", "Tester");
        screen.settle(idle, 20);
        screen.click("Continue");
        screen.settle(idle, 20);
        assertTrue(screen.shows("Step 3 of 3"));
        screen.click("Start chatting");
        screen.settle(idle, 20);
        assertEquals("Tester", app.getPrefs().workspaceName.get());
        assertTrue(app.getPrefs().welcomeDone.get());
        assertEquals("chat", app.getUi().route.getValue());
        assertTrue(screen.shows("Message A.S.T.R.O AI"));
    }

    @Test
    public void errorScreenThenTryAgainConnects() throws Exception {
        app.getPrefs().welcomeDone.set(true);
        app.getApplicationInfo().nativeLibraryDir = java.nio.file.Files.createTempDirectory("no-engine").toString();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenDriver screen = ScreenDriver.of(activity);
        screen.settle(idle, 5);
        long end = System.currentTimeMillis() + 40000;
        while (app.getBackend().getPhase() != ConnectionPhase.Failed && System.currentTimeMillis() < end) {
            idle.run();
            Thread.sleep(50);
        }
        screen.settle(idle, 20);
        assertTrue(screen.shows("Try again"));
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("astro.engine");
        screen.click("Try again");
        end = System.currentTimeMillis() + 40000;
        while (app.getBackend().getPhase() != ConnectionPhase.Ready && System.currentTimeMillis() < end) {
            idle.run();
            Thread.sleep(50);
        }
        screen.settle(idle, 20);
        assertTrue(screen.shows("Message A.S.T.R.O AI"));
    }

    @Test
    public void sidebarOpensEachScreen() throws Exception {
        app.getPrefs().welcomeDone.set(true);
        ScreenDriver screen = start();
        String[][] steps = {{"Notes", "Search notes"}, {"Tasks", "Add a task…"}, {"Settings", "General"}};
        for (String[] step : steps) {
            screen.click("Menu");
            screen.settle(idle, 30);
            screen.click(step[0]);
            screen.settle(idle, 30);
            assertEquals(step[0].toLowerCase(), app.getUi().route.getValue());
            assertTrue(screen.shows(step[1]));
        }
        ((MainActivity) screen.host.getContext()).onBackPressed();
        screen.settle(idle, 30);
        screen.click("Menu");
        screen.settle(idle, 30);
        screen.click("Feedback");
        screen.settle(idle, 30);
        assertEquals("feedback", app.getUi().route.getValue());
    }

    @Test
    public void themeToggleSwitchesAndStoresThePalette() throws Exception {
        app.getPrefs().welcomeDone.set(true);
        ScreenDriver screen = start();
        screen.click("Menu");
        screen.settle(idle, 30);
        screen.click("Dark");
        screen.settle(idle, 30);
        assertEquals("dark", app.getSharedPreferences("astro", 0).getString("workspace_theme_v1", ""));
        screen.click("Menu");
        screen.settle(idle, 30);
        assertTrue(screen.shows("Light"));
    }

    @Test
    public void routeExtraOpensSettingsOnItsTab() throws Exception {
        app.getPrefs().welcomeDone.set(true);
        ScreenDriver screen = start();
        MainActivity activity = (MainActivity) screen.host.getContext();
        activity.handleIntent(new android.content.Intent().putExtra("route", "settings:voice"));
        screen.settle(idle, 20);
        assertEquals("settings", app.getUi().route.getValue());
        assertEquals("voice", app.getUi().tab.getValue());
    }
}
