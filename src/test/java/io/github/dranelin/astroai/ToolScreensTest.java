/*
 * Robolectric tests for the calculator, knowledge files, model lab and reader screens. Each test
 * opens its screen by route rather than through the sidebar, drives it with taps and typed text,
 * and checks both the screen and what the engine received through Screens.sent. These screens keep
 * state in static holders (WebResults, StreamRegistry, CalcHistory) that outlive a test, so stop()
 * clears them, stops the engine, and stops the local page server if one was started.
 */
package io.github.dranelin.astroai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CalcHistory;
import unnamed.LabSlot;
import unnamed.ScreenDriver;
import unnamed.ShareHelper;
import unnamed.StreamRegistry;
import unnamed.UiNode;
import unnamed.WebResults;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();
    /**
     * Local HTTP server started only by the reader test.
     */
    private HttpServer pages;

    @After
    public void stop() {
        app.engine.stopEngine();
        if (pages != null) pages.stop(0);
        WebResults.page.setValue(null);
        WebResults.items.clear();
        StreamRegistry.slots.clear();
        StreamRegistry.prompt.setValue("");
        CalcHistory.entries.clear();
    }

    /**
     * Starts the app and jumps straight to the route with ShareHelper.navigate.
     */
    private ScreenDriver open(String route) {
        ScreenDriver screen = Screens.start(app);
        ShareHelper.navigate(app.getUi(), route);
        screen.settle(Screens.IDLE, 40);
        return screen;
    }

    /**
     * Clicks the labels in order and settles after each one, so a key sequence such as "(", "2",
     * "+" builds the expression one key at a time.
     */
    private void tap(ScreenDriver screen, String... labels) {
        for (String label : labels) {
            screen.click(label);
            screen.settle(Screens.IDLE, 20);
        }
    }

    /** The value of the text field found by its label. */
    private static Object value(ScreenDriver screen, String label) {
        // The label is matched against content descriptions. The value returned belongs to the
        // first node at or after the match that accepts value changes, and the result is null when
        // nothing matches.
        UiNode field = null;
        for (UiNode node : screen.nodes()) {
            if (label.equals(node.contentDescription)) field = node;
            if (field != null && node.onValueChange != null) return node.value;
        }
        return null;
    }

    @Test
    public void calculatorEvaluatesOnTheEngineAndKeepsHistory() throws Exception {
        ScreenDriver screen = open("calculator");
        // CalcHistory is static, so counts are compared with the size at the start of the test.
        int before = CalcHistory.entries.size();
        tap(screen, "(", "2", "+", "3", ")", "×", "4");
        // The "×" key enters "*" into the expression field.
        assertEquals("(2+3)*4", value(screen, "2^10 / (3 + 5)"));
        tap(screen, "=");
        assertTrue(Screens.why(app, screen), Screens.waitFor(() -> CalcHistory.entries.size() > before));
        screen.settle(Screens.IDLE, 20);
        // The newest entry is at index 0 as an (expression, result) pair: (2+3)*4 gives 20.
        assertEquals(new kotlin.Pair<>("(2+3)*4", "20"), CalcHistory.entries.get(0));
        assertTrue(Screens.sent("/api/calc").contains("(2+3)*4"));
        assertTrue(screen.shows("20"));
        tap(screen, "C");
        assertEquals("", value(screen, "2^10 / (3 + 5)"));
        // "(2+" is incomplete, so evaluating it shows an error.
        tap(screen, "(", "2", "+", "=");
        assertTrue(Screens.why(app, screen), Screens.waitFor(() -> { screen.settle(Screens.IDLE, 5); return screen.shows("The expression ends too early"); }));
        // The failed evaluation adds no history entry.
        assertEquals(before + 1, CalcHistory.entries.size());
    }

    @Test
    public void knowledgeFilesAreListedRemovedAndSentAsContext() throws Exception {
        ScreenDriver screen = open("knowledge");
        // Each repeat is 42 characters, so the filler is 630 characters. This places the Mars and
        // Saturn sentences in separate paragraphs far apart.
        String filler = " Filler words about nothing in particular.".repeat(15);
        File planets = new File(app.getCacheDir(), "planets.txt");
        Files.write(planets.toPath(), ("Mars looks red because of iron dust." + filler + "\n\nSaturn has bright rings." + filler)
                .getBytes(StandardCharsets.UTF_8));
        File oceans = new File(app.getCacheDir(), "oceans.txt");
        Files.write(oceans.toPath(), "Whales sing in the deep ocean.".getBytes(StandardCharsets.UTF_8));
        MainActivity activity = (MainActivity) screen.host.getContext();
        tap(screen, "Add files");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // The picker result lists oceans.txt first, then planets.txt.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(oceans));
        picked.addItem(new ClipData.Item(Uri.fromFile(planets)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        // "Reading planets.txt…" shows while the second file is read: wait until both are in.
        assertTrue(Screens.why(app, screen), Screens.waitFor(() -> { screen.settle(Screens.IDLE, 5); return app.getChat().getKnowledgeFiles().size() == 2; }));
        assertTrue(screen.shows("planets.txt") && screen.shows("oceans.txt"));
        // The first Remove button belongs to oceans.txt, the first file picked.
        tap(screen, "Remove");
        assertFalse(screen.shows("oceans.txt"));
        assertEquals("planets.txt", app.getChat().getKnowledgeFiles().get(0).name);
        tap(screen, "Ask about them");
        assertEquals("chat", app.getUi().route.getValue());
        screen.type("Message A.S.T.R.O AI", "Why does Mars look red?");
        screen.settle(Screens.IDLE, 20);
        tap(screen, "Send");
        assertTrue(Screens.waitFor(() -> !app.getChat().isBusy()));
        String body = Screens.sent("/api/chat/stream");
        // Only the passage matching the question is sent. Saturn, from the same file, and the
        // removed oceans file stay out.
        assertTrue(body, body.contains("Mars looks red because of iron dust.") && !body.contains("Saturn") && !body.contains("Whales"));
    }

    @Test
    public void modelLabRunsStopsExportsAndKeepsTheSelection() throws Exception {
        // Starts with exactly two local models available.
        ScreenDriver screen = Screens.startWithModels(app, "local:echo,local:mirror");
        ShareHelper.navigate(app.getUi(), "lab");
        screen.settle(Screens.IDLE, 40);
        assertTrue(Screens.why(app, screen), screen.shows("2 free models · test them side by side"));
        screen.type("Prompt", "Name three moons.");
        screen.settle(Screens.IDLE, 20);
        tap(screen, "Run on 2 model(s)");
        assertTrue(Screens.why(app, screen), Screens.waitFor(() -> !StreamRegistry.streaming.getValue()));
        screen.settle(Screens.IDLE, 20);
        // One slot per selected model.
        assertEquals(2, StreamRegistry.slots.size());
        for (LabSlot slot : StreamRegistry.slots) {
            assertEquals("done", slot.reply.getStatus());
            assertEquals("You said: Name three moons.", slot.reply.getText());
        }
        String body = Screens.sent("/api/chat/stream");
        // One request body names both models.
        assertTrue(body, body.contains("\"local:echo\"") && body.contains("\"local:mirror\"") && body.contains("1400"));
        tap(screen, "Export");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        // The export is written as Markdown under cache/shared and starts with the prompt,
        // followed by a section per model.
        String md = new String(Files.readAllBytes(new File(app.getCacheDir(), "shared/model-lab.md").toPath()), StandardCharsets.UTF_8);
        assertTrue(md, md.startsWith("# Model Lab\n\n**Prompt:** Name three moons.\n\n## local:echo\n\nYou said: Name three moons."));
        // Repeating the phrase 600 times makes a long prompt, so the run is still streaming when
        // Stop is tapped.
        screen.type("Prompt", "Count slowly:" + " one two three".repeat(600));
        screen.settle(Screens.IDLE, 20);
        tap(screen, "Run on 2 model(s)");
        // Stop is tapped only once every slot has received some text, so it interrupts a reply in
        // progress.
        assertTrue(Screens.waitFor(() -> StreamRegistry.slots.stream().noneMatch(slot -> slot.reply.getText().isEmpty())));
        tap(screen, "Stop");
        assertTrue(Screens.waitFor(() -> !StreamRegistry.streaming.getValue()));
        for (LabSlot slot : StreamRegistry.slots) assertEquals("stopped", slot.reply.getStatus());
        UiNode row = null;
        // Tapping the clickable row around "Mirror" deselects that model, leaving echo as the only
        // selection.
        for (UiNode node : screen.nodes()) if ("Mirror".equals(node.text)) row = node;
        while (row.onClick == null) row = row.parent;
        row.onClick.invoke();
        screen.settle(Screens.IDLE, 20);
        // The selection is stored as a JSON array of model ids.
        assertEquals("[\"local:echo\"]", app.getPrefs().labSelected.get());
        ShareHelper.navigate(app.getUi(), "calculator");
        screen.settle(Screens.IDLE, 20);
        // Leaving the screen and coming back shows the selection is restored from the stored
        // preference.
        ShareHelper.navigate(app.getUi(), "lab");
        screen.settle(Screens.IDLE, 20);
        assertTrue(Screens.why(app, screen), screen.shows("Run on 1 model(s)"));
    }

    @Test
    public void readerReadsSearchesAndActsOnThePage() throws Exception {
        // Serves the same HTML page on every path, with a title and an &mdash; entity, so the
        // reader has a page to fetch.
        pages = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pages.createContext("/", ex -> {
            byte[] b = "<html><head><title>Star notes</title></head><body><p>Stars &mdash; very far away.</p></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        pages.start();
        ScreenDriver screen = open("reader");
        // Go starts disabled while the field is empty; the enabled flag is on the text's parent.
        assertFalse(screen.find("Go").parent.enabled);
        File web = new File(app.getFilesDir(), "data/web");
        web.mkdirs();
        // A Markdown page saved under files/data/web, so the search for "icy comets" has a result
        // to show.
        Files.write(new File(web, "comets.md").toPath(), "# Comets\n\nComets have icy tails.".getBytes(StandardCharsets.UTF_8));
        screen.type("Paste a link, or search the web", "icy comets");
        screen.settle(Screens.IDLE, 20);
        tap(screen, "Go");
        assertTrue(Screens.why(app, screen), Screens.waitFor(() -> { screen.settle(Screens.IDLE, 5); return screen.shows("Comets have icy tails."); }));
        assertTrue(Screens.sent("/api/web/search").contains("icy comets"));
        String url = "http://127.0.0.1:" + pages.getAddress().getPort() + "/stars.html";
        screen.type("Paste a link, or search the web", url);
        screen.settle(Screens.IDLE, 20);
        tap(screen, "Go");
        // The entity is shown as a real em dash, and the page title appears alongside the text.
        assertTrue(Screens.why(app, screen), Screens.waitFor(() -> { screen.settle(Screens.IDLE, 5); return screen.shows("Stars \u2014 very far away."); }));
        assertTrue(screen.shows("Star notes"));
        assertTrue(Screens.sent("/api/web/read").contains("stars.html"));
        tap(screen, "Copy");
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Stars \u2014 very far away.", clip.getPrimaryClip().getItemAt(0).getText().toString());
        int notes = app.getStore().notes.size();
        // The new note goes in at index 0, titled with the page title.
        tap(screen, "Save as note");
        assertEquals(notes + 1, app.getStore().notes.size());
        assertEquals("Star notes", app.getStore().notes.get(0).title);
        // Each pair is a button label and the start of the prompt that button sends.
        String[][] asks = {{"Summarise", "Summarise this in clear bullet points"}, {"Explain simply", "Explain this simply"}};
        for (String[] ask : asks) {
            // Each ask leaves for the chat, so the reader is reopened before every button.
            ShareHelper.navigate(app.getUi(), "reader");
            screen.settle(Screens.IDLE, 20);
            tap(screen, ask[0]);
            assertEquals("chat", app.getUi().route.getValue());
            String first = app.getChat().getMessages().get(0).text();
            // The first chat message starts with the prompt, includes the page as a "# Star notes"
            // heading, and ends with the page text.
            assertTrue(first, first.startsWith(ask[1]) && first.contains("# Star notes") && first.endsWith("Stars \u2014 very far away."));
            // Waits for the reply to finish, so the next ask does not start while this one is
            // streaming.
            assertTrue(Screens.waitFor(() -> !app.getChat().isBusy()));
        }
        assertTrue(Screens.sent("/api/chat/stream").contains("Explain this simply"));
    }
}
