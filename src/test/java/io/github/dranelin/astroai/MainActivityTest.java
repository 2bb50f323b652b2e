/*
 * Robolectric tests driving MainActivity through a ScreenDriver that reads and clicks the rendered
 * node tree. They cover the first-run welcome, the error screen's retry, sidebar navigation, the
 * theme toggle, new chat, ACTION_SEND text and attachments, the notification permission request,
 * and a route extra. Most tests start via Screens.start, which skips the welcome and waits for
 * Ready. The local start() keeps the welcome and stops waiting once the phase leaves Starting.
 * stop() shuts the engine down after each test so the next one launches its own.
 */
package io.github.dranelin.astroai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChatTurn;
import unnamed.ConnectionPhase;
import unnamed.ScreenDriver;
import unnamed.UiNode;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();
    /**
     * Each call runs the main looper for 50 ms, the unit of work that ScreenDriver.settle repeats.
     */
    private final Runnable idle = () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

    @After
    public void stop() {
        // Stops the engine process the app launched, so tests do not share a running engine.
        app.engine.stopEngine();
    }

    private ScreenDriver start() throws Exception {
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("astro.engine");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 40000;
        // Waits only while the phase is Starting. The loop also ends on Failed or after 40 s
        // without throwing, and the caller's assertions then decide the test.
        while (app.getBackend().getPhase() == ConnectionPhase.Starting && System.currentTimeMillis() < end) {
            idle.run();
            Thread.sleep(50);
        }
        ScreenDriver screen = ScreenDriver.of(activity);
        // Forty looper rounds let the first screen compose before the driver is handed back.
        screen.settle(idle, 40);
        return screen;
    }

    @Test
    public void firstRunWelcomeStoresTheNameAndOpensTheChat() throws Exception {
        ScreenDriver screen = start();
        // welcomeDone is not set here, so a fresh install shows the three-step welcome.
        assertTrue(screen.shows("Step 1 of 3"));
        screen.click("Continue");
        screen.settle(idle, 20);
        // The second step asks for a name; typing into the "Your name" field is what ends up in
        // workspaceName.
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
        // An empty temporary directory has no engine binary, so startup is expected to reach
        // Failed.
        app.getApplicationInfo().nativeLibraryDir = java.nio.file.Files.createTempDirectory("no-engine").toString();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenDriver screen = ScreenDriver.of(activity);
        screen.settle(idle, 5);
        long end = System.currentTimeMillis() + 40000;
        // Polls until Failed, with a 40 s real-time cap.
        while (app.getBackend().getPhase() != ConnectionPhase.Failed && System.currentTimeMillis() < end) {
            idle.run();
            Thread.sleep(50);
        }
        screen.settle(idle, 20);
        assertTrue(screen.shows("Try again"));
        // The real engine directory is restored before the retry, so "Try again" can reach Ready.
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
        ScreenDriver screen = Screens.start(app);
        // Each row pairs a sidebar label with text that only its screen shows. The route is the
        // label in lower case, for example Notes gives notes.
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
        ScreenDriver screen = Screens.start(app);
        screen.click("Menu");
        screen.settle(idle, 30);
        screen.click("Dark");
        screen.settle(idle, 30);
        // The palette is stored as "dark" under workspace_theme_v1 in the "astro" preferences.
        assertEquals("dark", app.getSharedPreferences("astro", 0).getString("workspace_theme_v1", ""));
        screen.click("Menu");
        screen.settle(idle, 30);
        // Once dark is on, the sidebar toggle offers Light.
        assertTrue(screen.shows("Light"));
    }

    @Test
    public void newChatFromTheSidebarClearsTheChat() throws Exception {
        ScreenDriver screen = Screens.start(app);
        // The turn and chat id are set directly on the chat model so that New chat has something
        // to clear.
        app.getChat().getMessages().add(new ChatTurn("user", "Hello from an older chat"));
        app.getChat().getCurrentChatId().setValue("c1");
        screen.settle(Screens.IDLE, 20);
        assertTrue(screen.shows("Hello from an older chat"));
        screen.click("Menu");
        screen.settle(Screens.IDLE, 30);
        screen.click("New chat");
        screen.settle(Screens.IDLE, 30);
        assertTrue(app.getChat().getMessages().isEmpty());
        // New chat empties the message list and also resets the current chat id to null.
        assertNull(app.getChat().getCurrentChatId().getValue());
        assertFalse(screen.shows("Hello from an older chat"));
    }

    @Test
    public void sharedTextUrlAndBlankFillTheDraft() throws Exception {
        ScreenDriver screen = Screens.start(app);
        MainActivity activity = (MainActivity) screen.host.getContext();
        // When both subject and text are shared, the draft is the subject, a blank line, then the
        // text.
        activity.handleIntent(send().putExtra(Intent.EXTRA_SUBJECT, "Subject").putExtra(Intent.EXTRA_TEXT, "body"));
        screen.settle(Screens.IDLE, 20);
        assertEquals("chat", app.getUi().route.getValue());
        assertEquals("Subject\n\nbody", draft(screen));
        // Text that is a bare URL once trimmed turns into a summarise request for that URL.
        activity.handleIntent(send().putExtra(Intent.EXTRA_TEXT, " https://example.org/a?b=1 "));
        screen.settle(Screens.IDLE, 20);
        assertEquals("Summarise this page: https://example.org/a?b=1", draft(screen));
        // Text that is only blank leaves the previous draft unchanged, even though a subject is
        // present.
        activity.handleIntent(send().putExtra(Intent.EXTRA_SUBJECT, "S").putExtra(Intent.EXTRA_TEXT, "  "));
        screen.settle(Screens.IDLE, 20);
        assertEquals("Summarise this page: https://example.org/a?b=1", draft(screen));
        // Shared text alone attaches neither a knowledge file nor an image.
        assertTrue(app.getChat().getKnowledgeFiles().isEmpty());
        assertNull(app.getChat().getPendingImage().getValue());
    }

    /** The chat input's text: a shared draft passes through ui.message into this field. */
    private static Object draft(ScreenDriver screen) {
        for (UiNode node : screen.nodes()) {
            // Only an editable text field has onValueChange set; the method returns null when no
            // such field is on screen.
            if ("TextField".equals(node.role) && node.onValueChange != null) return node.value;
        }
        return null;
    }

    @Test
    public void sharedImageAndFileAreAttached() throws Exception {
        ScreenDriver screen = Screens.start(app);
        MainActivity activity = (MainActivity) screen.host.getContext();
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 PNG is written into the cache directory to act as the shared photo.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.handleIntent(send().setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo)).putExtra(Intent.EXTRA_TEXT, "What is this?"));
        // Attaching happens off the main thread, so the test polls until the pending image
        // appears.
        assertTrue(Screens.waitFor(() -> app.getChat().getPendingImage().getValue() != null));
        assertEquals("photo.png", app.getChat().getPendingImage().getValue().getFirst());
        // The pending image keeps the file name but stores a JPEG data URL, so the PNG is
        // re-encoded.
        assertTrue(app.getChat().getPendingImage().getValue().getSecond().startsWith("data:image/jpeg;base64,"));
        // The caption from EXTRA_TEXT may reach the field after the image, so the test waits for
        // it first.
        Screens.waitFor(() -> "What is this?".equals(draft(screen)));
        assertEquals("What is this?", draft(screen));
        assertTrue(screen.shows("photo.png"));
        File doc = new File(app.getCacheDir(), "notes.txt");
        Files.write(doc.toPath(), "Meeting at noon".getBytes(StandardCharsets.UTF_8));
        // A stream without an image type is read as text and added as a knowledge file.
        activity.handleIntent(send().putExtra(Intent.EXTRA_STREAM, Uri.fromFile(doc)));
        assertTrue(Screens.waitFor(() -> !app.getChat().getKnowledgeFiles().isEmpty()));
        assertEquals("notes.txt", app.getChat().getKnowledgeFiles().get(0).name);
        screen.settle(Screens.IDLE, 20);
        assertTrue(screen.shows("notes.txt"));
        assertTrue(app.getChat().getKnowledgeFiles().get(0).text.contains("Meeting at noon"));
    }

    private static Intent send() {
        // Defaults to text/plain; the image test overrides the type with setType.
        return new Intent(Intent.ACTION_SEND).setType("text/plain");
    }

    @Test
    public void startAsksForNotificationPermission() {
        ScreenDriver screen = Screens.start(app);
        MainActivity activity = (MainActivity) screen.host.getContext();
        // Startup is expected to have asked for POST_NOTIFICATIONS and no other permission in its
        // last request.
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void routeExtraOpensSettingsOnItsTab() throws Exception {
        ScreenDriver screen = Screens.start(app);
        MainActivity activity = (MainActivity) screen.host.getContext();
        // The route extra holds a route and a tab split at the colon, here settings and voice.
        activity.handleIntent(new android.content.Intent().putExtra("route", "settings:voice"));
        screen.settle(idle, 20);
        assertEquals("settings", app.getUi().route.getValue());
        assertEquals("voice", app.getUi().tab.getValue());
    }
}
