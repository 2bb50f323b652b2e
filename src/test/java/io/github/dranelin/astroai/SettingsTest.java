/*
 * Robolectric UI tests that start the app and reach every Settings tab, About and Feedback through
 * the sidebar. Each test acts on the screen with a ScreenDriver, then checks three things: what
 * the screen shows, values written to the "astro" shared preferences, and requests the engine
 * logged (read back through its /api/test/log endpoint). The helpers settle the screen after every
 * click so the next lookup sees the result, and they pick among repeated labels by position. Some
 * tests run a second engine process in computer mode, which stop() ends together with the built-in
 * engine.
 */
package io.github.dranelin.astroai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.AppDataStore;
import unnamed.AstroApiClient;
import unnamed.ConnectionPhase;
import unnamed.I18n;
import unnamed.MemoryItem;
import unnamed.NoteItem;
import unnamed.PackedUnit;
import unnamed.ReminderItem;
import unnamed.ScreenDriver;
import unnamed.ShareHelper;
import unnamed.TaskItem;
import unnamed.TextFormat;
import unnamed.UiNode;

/** Every Settings tab, About and Feedback, driven from the app's start through the sidebar. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is Context.MODE_PRIVATE; this is the file whose keys, such as astro.uiLang and
     * workspace_name_v1, the assertions read back.
     */
    private final SharedPreferences stored = app.getSharedPreferences("astro", 0);
    /**
     * The computer-mode engine process started by startComputer; it stays null in tests that never
     * call it.
     */
    private Process computer;

    /**
     * Resets the UI language to "en" because one test switches it to Arabic, and the English
     * labels used elsewhere would no longer be found; the computer process gets a bounded
     * five-second wait so a hung process cannot stall the run.
     */
    @After
    public void stop() throws Exception {
        app.engine.stopEngine();
        I18n.model.setValue("en");
        if (computer != null) {
            computer.destroy();
            computer.waitFor(5, TimeUnit.SECONDS);
        }
    }

    /** Opens the sidebar item, then (for Settings) the tab. */
    private static ScreenDriver open(ScreenDriver s, String item, String tab) {
        // The tab is skipped when null, which is how Feedback, a sidebar item with no tabs, and
        // Settings' default view are opened.
        tap(s, "Menu");
        tap(s, item);
        if (tab != null) tap(s, tab);
        return s;
    }

    private ScreenDriver settings(String tab) {
        // Every call starts the app afresh through Screens.start before opening Settings.
        return open(Screens.start(app), "Settings", tab);
    }

    private static void tap(ScreenDriver s, String label) {
        s.click(label);
        // Settling after each click lets the screen reflect it before the next label lookup.
        s.settle(Screens.IDLE, 30);
    }

    /** The n-th node showing exactly this text (or description). */
    private static UiNode nth(ScreenDriver s, String text, int n) {
        // Matches the visible text or the content description exactly, in the order nodes()
        // returns them; with fewer than n+1 matches the result is null, for example n=1 when the
        // label appears once.
        List<UiNode> hits = s.nodes().stream().filter(x -> text.equals(x.text) || text.equals(x.contentDescription))
                .collect(Collectors.toList());
        return hits.size() > n ? hits.get(n) : null;
    }

    /** Clicks the n-th node showing exactly this text, or its clickable parent. */
    private static void tapNth(ScreenDriver s, String text, int n) {
        // The label must be on screen. The walk goes up through parents because the text node
        // itself usually carries no click handler.
        UiNode node = nth(s, text, n);
        while (node.onClick == null) node = node.parent;
        // Invoking the handler directly targets this particular occurrence rather than whichever
        // one s.click would resolve the label to.
        node.onClick.invoke();
        s.settle(Screens.IDLE, 30);
    }

    /** The font size (sp) of the first text that reads exactly this. */
    private static float fontSize(ScreenDriver s, String text) {
        // Unpacks the node's packed font size into a plain sp float, so density scaling can be
        // compared numerically.
        return PackedUnit.value(((TextFormat) nth(s, text, 0).style).fontSize);
    }

    /**
     * Settles briefly on each poll and returns what Screens.waitFor returns, so a text that never
     * appears fails the caller's assertion with Screens.why's explanation.
     */
    private boolean waitShows(ScreenDriver s, String text) {
        return Screens.waitFor(() -> {
            s.settle(Screens.IDLE, 5);
            return nth(s, text, 0) != null;
        });
    }

    /**
     * A bare path goes to the app's current backend with a 5000 ms timeout and no headers; any
     * exception gives an empty JSONObject, so callers' opt* reads fall back to defaults.
     */
    private static JSONObject get(String path) {
        try {
            return AstroApiClient.sendRequest("GET", path, null, 5000, Collections.emptyMap());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The last request to this path at the engine (method, path, status, body), or null. */
    private static JSONObject lastRequest(String path) {
        // Scans the engine's request log from the end, so the newest request with exactly this
        // path wins when several were logged.
        JSONArray items = get("/api/test/log?name=requests").optJSONArray("items");
        for (int i = items.length() - 1; i >= 0; i--) {
            if (items.optJSONObject(i).optString("path").equals(path)) return items.optJSONObject(i);
        }
        return null;
    }

    /** Back to the chat; sends a message on the plain route and returns the request body. */
    private JSONObject sendChat(ScreenDriver s, String text) throws Exception {
        // The model is forced to "auto" before leaving Settings, so the chat request does not
        // depend on a model picked earlier.
        app.getPrefs().model.set("auto");
        ((MainActivity) s.host.getContext()).onBackPressed();
        s.settle(Screens.IDLE, 30);
        // The field is found by its placeholder text.
        s.type("Message A.S.T.R.O AI", text);
        s.settle(Screens.IDLE, 20);
        tap(s, "Send");
        // Waiting until the chat is idle makes sure the stream request has been logged before
        // lastRequest reads it.
        Screens.waitFor(() -> !app.getChat().isBusy());
        // The logged body is a JSON string and is parsed again; if no chat request was logged,
        // lastRequest returns null and this throws.
        return new JSONObject(lastRequest("/api/chat/stream").getString("body"));
    }

    /**
     * The cast is unchecked because the lambda's type arguments are erased; the test calls it with
     * a Float.
     */
    @SuppressWarnings("unchecked")
    private static Function1<Object, Object> slider(ScreenDriver s, int n) {
        // Sliders are counted in screen order, so n=0 is the first slider on the tab.
        List<UiNode> sliders = s.nodes().stream().filter(x -> "Slider".equals(x.role)).collect(Collectors.toList());
        return (Function1<Object, Object>) sliders.get(n).onValueChange;
    }

    /**
     * A disabled control makes click throw IllegalStateException with a message starting
     * "disabled". The AssertionError thrown on success is not an IllegalStateException, so it
     * escapes the catch and fails the test.
     */
    private static void refused(ScreenDriver s, String label) {
        try {
            s.click(label);
            throw new AssertionError(label + " was allowed");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith("disabled"));
        }
    }

    /** The computer stand-in on a free port; returns its address. */
    private String startComputer() throws Exception {
        // Runs the engine library as an executable in computer mode. Port 0 lets the OS pick a
        // free port, and a fresh temporary root keeps earlier tests' files out. Stderr is merged
        // so every output line comes through one stream.
        computer = new ProcessBuilder(new File(System.getProperty("astro.engine"), "libastro_engine.so").getPath(),
                "--computer", "--port", "0", "--password", "secret", "--code", "12345678", "--name", "Desk",
                "--root", Files.createTempDirectory("computer").toString()).redirectErrorStream(true).start();
        // Blocks until the process prints its first line, expected to be "LISTENING <port>".
        String line = new BufferedReader(new InputStreamReader(computer.getInputStream())).readLine();
        return "127.0.0.1:" + line.substring("LISTENING ".length()).trim();
    }

    /** The interface language picked in Settings > General shows the shipped French, then Arabic, texts. */
    @Test
    public void interfaceLanguageUsesTheShippedTranslations() {
        ScreenDriver s = settings("General");
        // Occurrence 0 is the interface-language choice; the second "Français" on this tab, used
        // by generalSettingsAreStoredAndUsed, sets the answer style instead.
        tapNth(s, "Fran\u00e7ais", 0);
        ((MainActivity) s.host.getContext()).onBackPressed();
        s.settle(Screens.IDLE, 30);
        // The chat's message placeholder now appears in French, proving the translation reached
        // the chat screen, not only Settings.
        assertTrue(Screens.why(app, s), s.shows("\u00c9crire \u00e0 A.S.T.R.O AI"));
        tap(s, "Menu");
        assertTrue(Screens.why(app, s), s.shows("Nouvelle discussion") && s.shows("T\u00e2ches"));
        // With French active, navigation has to use the French labels, since the English ones are
        // gone.
        tap(s, "Param\u00e8tres");
        tap(s, "G\u00e9n\u00e9ral");
        // Occurrence 0 again selects the interface-language option, this time Arabic.
        tapNth(s, "\u0627\u0644\u0639\u0631\u0628\u064a\u0629", 0);
        ((MainActivity) s.host.getContext()).onBackPressed();
        s.settle(Screens.IDLE, 30);
        assertTrue(Screens.why(app, s), s.shows("\u0631\u0627\u0633\u0644 A.S.T.R.O AI"));
        tap(s, "\u0627\u0644\u0642\u0627\u0626\u0645\u0629");
        assertTrue(Screens.why(app, s), s.shows("\u0645\u062d\u0627\u062f\u062b\u0629 \u062c\u062f\u064a\u062f\u0629") && s.shows("\u0627\u0644\u0645\u0647\u0627\u0645"));
        // Only the last choice is kept under astro.uiLang.
        assertEquals("ar", stored.getString("astro.uiLang", ""));
    }

    @Test
    public void backArrowReturnsToTheChat() throws Exception {
        // Null opens Settings without choosing a tab.
        ScreenDriver s = settings(null);
        tap(s, "Back");
        assertEquals("chat", app.getUi().route.getValue());
        assertTrue(Screens.why(app, s), s.shows("Message A.S.T.R.O AI"));
    }

    @Test
    public void generalSettingsAreStoredAndUsed() throws Exception {
        ScreenDriver s = settings("General");
        s.type("Your name", "Ada");
        // Occurrence 1 is the answer-style choice, which later shows up as "style": "French" in
        // the chat request.
        tapNth(s, "Fran\u00e7ais", 1);
        tap(s, "Dark");
        // Baseline size before the density change, measured on the "Animations" label.
        float normal = fontSize(s, "Animations");
        tap(s, "Large");
        // Large scales text by 1.15, e.g. 16 sp becomes 18.4 sp, within a 0.01 tolerance.
        assertEquals(normal * 1.15F, fontSize(s, "Animations"), 0.01F);
        // Tapping the label flips the motion switch; getBoolean's default of true means the false
        // read below can only come from a stored false.
        tap(s, "Animations");
        assertEquals("Ada", stored.getString("workspace_name_v1", ""));
        assertEquals("large", stored.getString("workspace_density_v1", ""));
        assertFalse(stored.getBoolean("astro_motion", true));
        // The chat request has to carry the stored name and theme in app_context, not just the
        // preferences.
        JSONObject body = sendChat(s, "hello there");
        assertEquals("French", body.getString("style"));
        assertTrue(body.getString("app_context"), body.getString("app_context").contains("User's name: Ada"));
        assertTrue(body.getString("app_context").contains("theme dark"));
    }

    @Test
    public void chatAndBrainTogglesAreStoredAndTheNextRequestUsesThem() throws Exception {
        ScreenDriver s = settings("Chat");
        // Coding mode is what the request later reports as "mode": "coding".
        tap(s, "Coding");
        for (String t : new String[]{"Actions in answers", "Search the web", "Check code after the answer",
                "Read answers aloud", "Enter key sends"}) tap(s, t);
        // Each tap above flips a switch; the defaults given to getBoolean are the opposite of the
        // expected values, so only stored values pass.
        assertFalse(stored.getBoolean("astro_bgcheck", true));
        assertTrue(stored.getBoolean("voice_auto_speak", false));
        assertTrue(stored.getBoolean("workspace_enter_v1", false));
        // Opens the multi-model section, where "5" sets how many models answer.
        tap(s, "One Brain");
        tap(s, "5");
        for (String t : new String[]{"Wait for every model", "Show the first answer while waiting",
                "Allow providers that may train on prompts", "Only models on this device or computer"}) tap(s, t);
        // Sets the extra-wait slider directly; 12.4 is shown as "12 s", so the label drops the
        // fraction.
        slider(s, 0).invoke(12.4F);
        s.settle(Screens.IDLE, 30);
        assertTrue(s.shows("Extra wait for slower minds: 12 s"));
        assertEquals(5F, stored.getFloat("brain_minds", 0F), 0F);
        assertFalse(stored.getBoolean("brain_wait_all", true) || stored.getBoolean("brain_fast_first", true)
                || stored.getBoolean("brain_allow_train", true));
        assertTrue(stored.getBoolean("brain_local_only", false));
        // The message carries an actions block asking for a note. With actions turned off, the
        // request says actions=false and no note is created.
        JSONObject body = sendChat(s, "what is new\n```actions\n[{\"tool\":\"create_note\",\"title\":\"Shopping\"}]\n```");
        assertEquals("coding", body.getString("mode"));
        assertFalse(body.getBoolean("actions"));
        assertTrue(app.getStore().notes.isEmpty());
        // A web search request was logged for this chat.
        assertTrue(lastRequest("/api/web/search") != null);
    }

    @Test
    public void voiceRatePitchTestAndPicker() throws Exception {
        // The voice is registered before the app starts so the Voice tab's picker lists it.
        ShadowTextToSpeech.addVoice(new Voice("fr-fr-x-test", Locale.FRANCE, 400, 200, false, null));
        ScreenDriver s = Screens.start(app);
        // Fires the text-to-speech init callback by hand with SUCCESS, so the app treats the
        // engine as ready and offers its voices.
        shadowOf(app.getSpeech().tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        open(s, "Settings", "Voice");
        // Slider 0 is speed and slider 1 is pitch.
        slider(s, 0).invoke(1.4F);
        slider(s, 1).invoke(0.8F);
        s.settle(Screens.IDLE, 30);
        assertTrue(Screens.why(app, s), s.shows("Speed: 1.4\u00d7"));
        assertEquals(0.8F, stored.getFloat("voice_pitch", 0F), 0.001F);
        tap(s, "Test the voice");
        assertEquals("This is how I sound.", shadowOf(app.getSpeech().tts).getLastSpokenText());
        tap(s, "fr-fr-x-test");
        assertEquals("fr-fr-x-test", stored.getString("voice_name", ""));
    }

    @Test
    public void providersSaveTestAndRemoveAKey() throws Exception {
        ScreenDriver s = settings("Providers");
        // Polls because the provider summary loads from the engine after the tab opens.
        assertTrue(Screens.why(app, s), waitShows(s, "0 of 4 providers connected \u00b7 1 models"));
        tap(s, "Groq");
        // Save is disabled while the key field is empty.
        refused(s, "Save");
        s.type("Paste the key", "gsk-test-1234");
        s.settle(Screens.IDLE, 20);
        // The key is masked with one bullet per character: "gsk-test-1234" has 13 characters, so
        // 13 bullets show and the clear text does not.
        assertTrue(Screens.why(app, s), s.shows("\u2022".repeat(13)) && !s.shows("gsk-test-1234"));
        tap(s, "Save");
        assertTrue(Screens.why(app, s), waitShows(s, "connected"));
        assertTrue(Screens.why(app, s), waitShows(s, "1 of 4 providers connected \u00b7 1 models"));
        // Confirms on the engine side that the first provider entry is now connected.
        assertTrue(get("/api/keys").optJSONArray("providers").optJSONObject(0).optBoolean("connected"));
        tap(s, "Groq"); // now under All providers only
        tap(s, "Test");
        assertTrue(Screens.why(app, s), waitShows(s, "Works (groq:test)"));
        tap(s, "Remove key");
        // Removal is checked on the engine: key_set turns false, then the summary returns to zero
        // connected.
        assertTrue(Screens.waitFor(() -> !get("/api/keys").optJSONArray("providers").optJSONObject(0).optBoolean("key_set")));
        assertTrue(Screens.why(app, s), waitShows(s, "0 of 4 providers connected \u00b7 1 models"));
    }

    @Test
    public void connectionCardSwitchesToTheComputerAndBackAndShowsTheLog() throws Exception {
        String address = startComputer();
        ScreenDriver s = settings("Connection");
        // Before switching, the card reports the built-in engine as connected.
        assertTrue(s.shows("Built-in") && s.shows("Connected"));
        tap(s, "Show the log");
        // The built-in engine's log on this card includes its LISTENING line.
        assertTrue(Screens.why(app, s), s.shows("LISTENING"));
        tap(s, "Connect to my computer");
        s.type("Computer address", address);
        tap(s, "Connect");
        // Connecting to the address leads to a password prompt before sign-in.
        assertTrue(Screens.why(app, s), waitShows(s, "Password"));
        s.type("Password", "secret");
        s.settle(Screens.IDLE, 20);
        tap(s, "Sign in");
        // Waits for both conditions together, so a Ready phase left over from the built-in engine
        // does not count.
        assertTrue(Screens.waitFor(() -> app.getBackend().getPhase() == ConnectionPhase.Ready && app.getBackend().isPcMode()));
        // Reopens the Connection tab by route, because the sign-in flow may have left a different
        // screen showing.
        ShareHelper.navigate(app.getUi(), "settings:connection");
        s.settle(Screens.IDLE, 30);
        assertTrue(Screens.why(app, s), s.shows("Computer") && s.shows("http://" + address));
        // The session token is read now, before switching back, so the computer can be asked later
        // whether that session still works.
        String session = app.getPrefs().pcToken.get();
        tap(s, "Use built-in");
        assertTrue(Screens.waitFor(() -> app.getBackend().getPhase() == ConnectionPhase.Ready && !app.getBackend().isPcMode()));
        assertTrue(waitShows(s, "Built-in"));
        // The logout reached the computer with the phone's token: that session is over there.
        assertTrue(Screens.waitFor(() -> !AstroApiClient.sendRequest("GET", "http://" + address + "/api/auth/state", null, 5000,
                Collections.singletonMap("X-Astro-Token", session)).optBoolean("ok")));
    }

    /**
     * Sums all five collections, including reminders, which the Data tab's summary line does not
     * count.
     */
    private int items() {
        AppDataStore d = app.getStore();
        return d.chats.size() + d.notes.size() + d.tasks.size() + d.memory.size() + d.reminders.size();
    }

    @Test
    public void dataCountsExportDeleteEverythingAndCrashReports() throws Exception {
        ScreenDriver s = Screens.start(app);
        app.getStore().chats.add(new JSONObject().put("id", "c1").put("title", "Hi").put("messages", new JSONArray()));
        app.getStore().notes.add(new NoteItem("n1", "Shopping", "milk", 1L));
        app.getStore().tasks.add(new TaskItem("t1", "Call", "", "normal", false, 1L));
        app.getStore().memory.add(new MemoryItem("m1", "Likes tea", 1L));
        // The reminder is set one hour ahead (3600000 ms).
        app.getStore().reminders.add(new ReminderItem("r1", "Stretch", System.currentTimeMillis() + 3600000L, false));
        open(s, "Settings", "Data");
        assertTrue(Screens.why(app, s), s.shows("1 chats \u00b7 1 notes \u00b7 1 tasks \u00b7 1 memories"));
        // Export opens a chooser that wraps an ACTION_SEND intent.
        tap(s, "Export all");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The exported file is written under the cache's "shared" folder, and the first listed
        // file must contain the seeded note.
        File[] files = new File(app.getCacheDir(), "shared").listFiles();
        assertTrue(new String(Files.readAllBytes(files[0].toPath())).contains("Shopping"));
        // The first tap only opens a confirmation; the five items are still there afterwards.
        tap(s, "Delete everything");
        assertTrue(s.shows("Delete everything?"));
        assertEquals(5, items());
        // Occurrence 1 is the dialog's confirm button rather than the button that opened it.
        tapNth(s, "Delete everything", 1);
        assertEquals(0, items());
        assertTrue(Screens.why(app, s), s.shows("0 chats \u00b7 0 notes \u00b7 0 tasks \u00b7 0 memories"));
        tap(s, "Send crash reports automatically");
        assertTrue(stored.getBoolean("crash_reports", false));
    }

    @Test
    public void computerModeSyncSavesLoadsAndReportsNewerData() throws Exception {
        String address = startComputer();
        // Logs in over HTTP to get a token, so the app can start already in computer mode without
        // going through the pairing screens.
        JSONObject login = AstroApiClient.sendRequest("POST", "http://" + address + "/api/auth/login",
                new JSONObject().put("password", "secret"), 5000, Collections.emptyMap());
        app.getPrefs().connMode.set("pc");
        app.getPrefs().setPcUrl("http://" + address);
        app.getPrefs().pcToken.set(login.getString("token"));
        // A phone-side note exists before the first save.
        app.getStore().notes.add(new NoteItem("n1", "Phone note", "", 1L));
        ScreenDriver s = open(Screens.start(app), "Settings", "Data");
        tap(s, "Keep chats, notes and tasks in sync");
        assertTrue(stored.getBoolean("sync_on", false));
        tap(s, "Save now");
        assertTrue(Screens.why(app, s), waitShows(s, "This device is saved on the server"));
        // The other device's notes go in as a JSON string whose updatedAt is newer than the
        // phone's.
        JSONObject other = new JSONObject().put("notes", "[{\"id\":\"n9\",\"title\":\"Desk note\",\"body\":\"\",\"updatedAt\":2}]");
        // Posted with an "updated" time a minute in the future and force=true, so the server copy
        // is newer than anything the phone saves next.
        AstroApiClient.sendRequest("POST", "/api/sync", new JSONObject().put("data", other)
                .put("updated", System.currentTimeMillis() + 60000).put("force", true), 5000, Collections.emptyMap());
        // A fresh local change, so the next Save now meets the newer server copy and reports it.
        app.getStore().notes.add(new NoteItem("n2", "Another", "", 2L));
        tap(s, "Save now");
        assertTrue(Screens.why(app, s), waitShows(s, "Newer data from another device is on the server"));
        // a save still waiting to be written when the load runs doesn't overwrite the loaded file
        CountDownLatch gate = new CountDownLatch(1);
        // Blocks the store's executor on the latch, so the saveNotes queued next cannot write yet.
        app.getStore().executor.execute(() -> { try { gate.await(); } catch (InterruptedException e) { } });
        app.getStore().saveNotes();
        // The load runs while that stale save is held back.
        tap(s, "Load from computer");
        long held = System.currentTimeMillis() + 1000;
        // Holds the save back for one second so the load can finish first.
        Screens.waitFor(() -> System.currentTimeMillis() > held);
        // Releasing the latch lets the held save run after the load.
        gate.countDown();
        assertTrue(Screens.why(app, s), waitShows(s, "Loaded from your computer"));
        // After the load, the notes hold only the server's note; the phone's two notes are gone.
        assertEquals(1, app.getStore().notes.size());
        assertEquals("Desk note", app.getStore().notes.get(0).title);
        // An empty task submitted behind the held save, so its completion means the save has had
        // its turn.
        app.getStore().executor.submit(() -> { }).get();
        // A new store reads the saved files, proving the late save did not bring back the phone's
        // notes.
        assertEquals("Desk note", new AppDataStore(app, app.getPrefs()).notes.get(0).title);
    }

    @Test
    public void aboutShowsVersionsChecksForUpdatesRefusesTheKeyAndOpensPages() throws Exception {
        // A local feed on a free port that offers version 9.9.9.
        HttpServer feed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        feed.createContext("/update.json", ex -> {
            byte[] b = "{\"version\":\"9.9.9\",\"notes\":[\"Faster answers\"],\"url\":\"\"}".getBytes();
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        feed.start();
        ScreenDriver s = settings("About");
        assertTrue(Screens.why(app, s), s.shows("Android 1.9.2 \u00b7 engine 0.0.1"));
        try {
            // The update check reads this property for its feed address. It is cleared in finally
            // so later tests go back to the default.
            System.setProperty("astro.update.url", "http://127.0.0.1:" + feed.getAddress().getPort() + "/update.json");
            tap(s, "Check now");
            assertTrue(Screens.why(app, s), waitShows(s, "Install 9.9.9"));
            assertTrue(s.shows("Version 9.9.9 is ready") && s.shows("\u2022 Faster answers"));
            assertTrue(Screens.why(app, s), s.shows("Skip")); // MainScreen's update banner
        } finally {
            System.clearProperty("astro.update.url");
            feed.stop(0);
        }
        s.type("Pro license key", "PRO-1234-5678");
        s.settle(Screens.IDLE, 20);
        tap(s, "Activate");
        assertTrue(Screens.why(app, s), waitShows(s, "This licence key is not valid"));
        // The engine answered the activation with status 403.
        assertEquals(403, lastRequest("/api/license/activate").optInt("status"));
        for (String chip : new String[]{"Support", "Pro", "Limits", "Beta"}) {
            tap(s, chip);
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            // Each chip opens a page whose link ends with the chip's lowercased name as the
            // anchor, e.g. "Pro" gives "#pro".
            assertTrue(page.getDataString(), page.getDataString().endsWith("#" + chip.toLowerCase(Locale.ROOT)));
        }
    }

    /** Opens Feedback, picks Bug; Send is refused while the message is empty; writes message and email. */
    private ScreenDriver feedbackForm() {
        // Leaves the form filled but unsent, so each test chooses how Send is pressed.
        ScreenDriver s = open(Screens.start(app), "Feedback", null);
        tap(s, "Bug");
        refused(s, "Send");
        s.type("Your message", "The answer stops halfway");
        s.type("Email for a reply (optional)", "ada@example.org");
        s.settle(Screens.IDLE, 20);
        return s;
    }

    private static JSONObject firstReport() {
        JSONArray items = get("/api/test/log?name=reports").optJSONArray("items");
        // Null when the report log has no items array; otherwise the first logged report.
        return items == null ? null : items.optJSONObject(0);
    }

    @Test
    public void feedbackIsPostedAsAReportAndThanksShows() throws Exception {
        ScreenDriver s = feedbackForm();
        tap(s, "Send");
        assertTrue(Screens.why(app, s), waitShows(s, "Thank you! Your message was sent."));
        JSONObject report = firstReport();
        assertEquals("feedback", report.getString("kind"));
        assertEquals("bug", report.getString("category"));
        assertEquals("The answer stops halfway", report.getString("message"));
        assertEquals("ada@example.org", report.getString("contact"));
    }

    @Test
    public void feedbackSentWhileNotConnectedIsQueuedAndGoesOutOnceReady() throws Exception {
        ScreenDriver s = feedbackForm();
        // The Send handler is found before the phase changes, so the press happens while the app
        // sees the connection as unreachable.
        UiNode send = nth(s, "Send", 0);
        while (send.onClick == null) send = send.parent;
        // The connection drops as Send is pressed: the report waits in the queue.
        app.getBackend().setPhase(ConnectionPhase.Unreachable);
        send.onClick.invoke();
        s.settle(Screens.IDLE, 30);
        // Queued reports are kept in this file under the app's files directory.
        File queue = new File(app.getFilesDir(), "pending_reports.json");
        assertTrue(Screens.why(app, s), Screens.waitFor(queue::exists));
        assertTrue(new String(Files.readAllBytes(queue.toPath())).contains("The answer stops halfway"));
        // Switching to the built-in engine makes the connection ready again, which flushes the
        // queue: the report arrives and the file is deleted.
        tap(s, "Use the built-in engine");
        assertTrue(Screens.waitFor(() -> firstReport() != null));
        assertEquals("ada@example.org", firstReport().getString("contact"));
        assertTrue(Screens.waitFor(() -> !queue.exists()));
    }
}
