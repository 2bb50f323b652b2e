/*
 * Tests the chat screen's multi-model and tool features: One Brain across several models, Compare,
 * reading links and web search, attached photos and documents, and action blocks in answers that
 * change notes, tasks, memory, reminders, the theme, the calculator and speech. Here send waits
 * until the chat is idle before returning. Screens.sent returns the bodies sent to one path, one
 * per line, or an empty string when none were sent. Because of that, tests count requests by
 * splitting on newlines and pick a body by its index.
 */
package io.github.dranelin.astroai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.ActionEntry;
import unnamed.AstroApiClient;
import unnamed.ChatReply;
import unnamed.ChatTurn;
import unnamed.NoteItem;
import unnamed.ScreenDriver;

/** The chat screen: One Brain and compare, tool actions in answers, attachments and context. */
@RunWith(RobolectricTestRunner.class)
public class ChatToolsTest {
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        app.engine.stopEngine();
    }

    /**
     * Unlike the plain chat tests, this send asserts that the answer finished, so each call leaves
     * the screen idle and settled.
     */
    private void send(ScreenDriver screen, String text) throws Exception {
        screen.type("Message A.S.T.R.O AI", text);
        screen.settle(Screens.IDLE, 20);
        screen.click("Send");
        screen.settle(Screens.IDLE, 5);
        assertTrue(Screens.why(app, screen), Screens.waitFor(() -> !app.getChat().isBusy()));
        screen.settle(Screens.IDLE, 30);
    }

    private ChatReply answer() {
        List<ChatTurn> m = app.getChat().getMessages();
        return m.get(m.size() - 1).currentDraft();
    }

    @Test
    public void oneBrainWithLocalOnlyAndAMindsCountAsksTheLocalModels() throws Exception {
        // Three models are registered and two of them are local.
        ScreenDriver screen = Screens.startWithModels(app, "local:one,local:two,groq:lynx");
        // With localOnly set and three minds asked for, the brain request lists only the two local
        // models.
        app.getPrefs().localOnly.set(true);
        app.getPrefs().minds.set(3F);
        send(screen, "Name a big cat");
        assertTrue(Screens.sent("/api/brain/stream").contains("\"models\":[\"local:one\",\"local:two\"]"));
    }

    @Test
    public void oneBrainMergesTheMindsAndCompareAsksEachModel() throws Exception {
        ScreenDriver screen = Screens.startWithModels(app, "groq:lynx,mistral:otter");
        // With two usable models registered, the model preference starts out as brain.
        assertEquals("brain", app.getPrefs().model.get());
        send(screen, "Name a big cat");
        assertTrue(Screens.sent("/api/brain/stream").contains("\"models\":[\"groq:lynx\",\"mistral:otter\"]"));
        // Both model slots finish, and the merged answer contains each model's tagged echo. A
        // further chat stream request with purpose synth produces the merge.
        assertEquals(2, answer().brain.getValue().slots.stream().filter(m -> m.getStatus().equals("done")).count());
        String merged = answer().getText();
        assertTrue(merged, merged.contains("[groq:lynx] You said: Name a big cat") && merged.contains("[mistral:otter] You said: Name a big cat"));
        assertTrue(Screens.sent("/api/chat/stream").contains("\"purpose\":\"synth\""));
        assertTrue(Screens.why(app, screen), screen.shows("[groq:lynx] You said: Name a big cat"));
        // fewer than two usable models (local only): one plain auto request
        app.getPrefs().localOnly.set(true);
        send(screen, "Name a small cat");
        assertEquals(1, Screens.sent("/api/brain/stream").split("\n").length);
        assertTrue(Screens.sent("/api/chat/stream").contains("\"content\":\"Name a small cat\"}],\"context\":\"\",\"mode\":\"general\""));
        assertTrue(answer().getText().startsWith("You said: Name a small cat"));
        assertEquals("auto", answer().requestedRoute);
        app.getPrefs().localOnly.set(false);
        // Compare: the same question on the chosen models, side by side
        screen.click("Choose model");
        screen.settle(Screens.IDLE, 20);
        // Compare mode asks each chosen model the same question. The answer turn gets one draft
        // per model and is flagged as holding several drafts.
        screen.click("Compare");
        screen.settle(Screens.IDLE, 20);
        screen.click("Lynx");
        screen.click("Otter");
        screen.settle(Screens.IDLE, 20);
        screen.type("Question", "Which is faster?");
        screen.settle(Screens.IDLE, 20);
        screen.click("Compare 2 models");
        assertTrue(Screens.why(app, screen), Screens.waitFor(() -> !app.getChat().isBusy()));
        screen.settle(Screens.IDLE, 30);
        ChatTurn last = app.getChat().getMessages().get(app.getChat().getMessages().size() - 1);
        assertEquals(2, last.drafts.size());
        assertTrue(last.multipleDrafts.getValue());
        String chats = Screens.sent("/api/chat/stream");
        // Each model gets its own chat stream request, routed to that model.
        assertTrue(chats.contains("\"route\":\"groq:lynx\"") && chats.contains("\"route\":\"mistral:otter\""));
        assertTrue(last.drafts.stream().allMatch(d -> d.getText().equals("You said: Which is faster?")));
        // every mind fails: the answer falls back to the auto route, with a notice
        send(screen, "!error Minds are down");
        assertEquals(2, Screens.sent("/api/brain/stream").split("\n").length);
        assertTrue(answer().getNotice().startsWith("No mind of the brain could answer"));
        assertEquals("auto", answer().requestedRoute);
        assertTrue(Screens.why(app, screen), screen.shows("Minds are down"));
    }

    @Test
    public void oneBrainTeamRolesFollowTheQuestion() throws Exception {
        ScreenDriver screen = Screens.startWithModels(app, "groq:lynx,mistral:otter,cohere:wren");
        // The role text in the brain request follows the question: a factual question brings the
        // analyst role, and a coding request brings the engineer role instead.
        send(screen, "Which planet has the most moons?");
        send(screen, "Write a python function that adds two numbers");
        String[] bodies = Screens.sent("/api/brain/stream").split("\n");
        assertTrue(bodies[0], bodies[0].contains("Analyst: break the problem down") && !bodies[0].contains("Engineer:"));
        assertTrue(bodies[1], bodies[1].contains("Engineer: write complete") && !bodies[1].contains("Analyst:"));
    }

    /** Attach → menu item, then the picker answers with this file. */
    private void attach(ScreenDriver screen, String item, File file) {
        screen.click("Attach");
        screen.settle(Screens.IDLE, 20);
        screen.click(item);
        screen.settle(Screens.IDLE, 5);
        ShadowActivity activity = shadowOf((MainActivity) screen.host.getContext());
        // The menu item starts a picker for a result, and the shadow answers it with the file's
        // URI as if the user had chosen it.
        Intent pick = activity.getNextStartedActivityForResult().intent;
        activity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        screen.settle(Screens.IDLE, 5);
    }

    @Test
    public void photoDocumentsAndKnowledgeGoIntoTheRequest() throws Exception {
        app.getPrefs().model.set("auto");
        ScreenDriver screen = Screens.start(app);
        File photo = new File(app.getCacheDir(), "cat.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 PNG is enough for the photo path.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        attach(screen, "Photo", photo);
        // The picked image is loaded asynchronously, so the test waits for the pending image
        // before sending.
        assertTrue(Screens.waitFor(() -> app.getChat().getPendingImage().getValue() != null));
        send(screen, "What is in it?");
        // The image goes to the vision endpoint as a base64 JPEG data URL, and the description it
        // returns is stored as imageText on the question turn.
        assertTrue(Screens.sent("/api/vision").contains("jpeg;base64,"));
        ChatTurn question = app.getChat().getMessages().get(0);
        assertTrue(question.imageText, question.imageText.startsWith("An image of"));
        assertTrue(Screens.why(app, screen), answer().getText().contains("[Attached image \"cat.png\", as described by a vision model: An image of"));

        // three paragraphs of about 550 characters: the chunker keeps each in its own piece
        String text = "Quarterly budget totals for the office team. ".repeat(12) + "\n\n"
                + "Zebra stripes confuse biting flies. ".repeat(15) + "\n\n" + "Holiday rota for the front desk. ".repeat(16);
        File doc = new File(app.getCacheDir(), "facts.txt");
        Files.writeString(doc.toPath(), text);
        // The plain text file is read on the device: no extract request names it, as checked
        // below.
        attach(screen, "Document (PDF, Word, text)", doc);
        assertTrue(Screens.waitFor(() -> app.getChat().getKnowledgeFiles().size() == 1));
        assertTrue(Screens.waitFor(() -> !screen.shows("Reading the document…")));
        File pdf = new File(app.getCacheDir(), "memo.pdf");
        // A minimal PDF with one text operator. It is sent to the extract endpoint, and the
        // returned text becomes the second knowledge file.
        Files.writeString(pdf.toPath(), "%PDF-1.4\n1 0 obj <<>> stream\nBT (Lions sleep all day) Tj ET\nendstream endobj\n%%EOF\n");
        attach(screen, "Document (PDF, Word, text)", pdf);
        assertTrue(Screens.waitFor(() -> app.getChat().getKnowledgeFiles().size() == 2));
        assertEquals(text, app.getChat().getKnowledgeFiles().get(0).text);
        assertEquals("Lions sleep all day", app.getChat().getKnowledgeFiles().get(1).text);
        assertTrue(Screens.waitFor(() -> screen.shows("memo.pdf") && !screen.shows("Reading the document…")));
        String extracts = Screens.sent("/api/extract");
        assertTrue(extracts.contains("\"filename\":\"memo.pdf\"") && !extracts.contains("facts.txt"));
        send(screen, "Why do zebra stripes matter?");
        // The second chat stream body belongs to the zebra question, because the first went out
        // for the photo question.
        JSONObject body = new JSONObject(Screens.sent("/api/chat/stream").trim().split("\n")[1]);
        String context = body.getString("context");
        assertTrue(context, context.startsWith("Zebra stripes confuse biting flies"));
        // Only the paragraph matching the question reaches the context, so neither the other
        // paragraphs nor the PDF's text are included.
        assertFalse(context, context.contains("Quarterly budget") || context.contains("Holiday rota") || context.contains("Lions"));
        // The answer turn at index 3, after two question and answer pairs, lists the document as
        // its source.
        assertEquals(List.of("facts.txt"), List.copyOf(app.getChat().getMessages().get(3).sources));
    }

    @Test
    public void linksAreReadAndTheWebChipSearchesAndCites() throws Exception {
        app.getPrefs().model.set("auto");
        // Pages placed under data/web in the files directory are served by the test backend under
        // /web/.
        File web = new File(app.getFilesDir(), "data/web");
        assertTrue(web.mkdirs());
        Files.writeString(new File(web, "owls.html").toPath(), "<html><head><title>Owl notes</title></head><body><p>Owls hunt at night.</p></body></html>");
        Files.writeString(new File(web, "cheetah.html").toPath(), "<html><head><title>Cheetah facts</title></head><body><p>The cheetah runs at 100 km/h.</p></body></html>");
        ScreenDriver screen = Screens.start(app);
        String link = AstroApiClient.baseUrl + "/web/owls.html";
        send(screen, "Summarise " + link);
        // A link in the message is read with a limit of 12000 characters, and no web search is
        // made.
        assertTrue(Screens.sent("/api/web/read").contains("\"max_chars\":12000"));
        assertEquals("", Screens.sent("/api/web/search"));
        String context = new JSONObject(Screens.sent("/api/chat/stream").trim()).getString("context");
        // The page goes into the context numbered [1], with its title, its URL and its text. The
        // answer lists the link as its source.
        assertTrue(context, context.contains("[1] Owl notes\nURL: " + link + "\nOwls hunt at night."));
        assertEquals(List.of(link), List.copyOf(app.getChat().getMessages().get(1).sources));
        assertTrue(Screens.why(app, screen), screen.shows("[1] 127.0.0.1"));

        // The Web chip turns on the webEnabled preference, so the next question is sent as a
        // search query.
        screen.click("Web");
        screen.settle(Screens.IDLE, 20);
        assertTrue(app.getPrefs().webEnabled.get());
        send(screen, "How fast is a cheetah?");
        assertTrue(Screens.sent("/api/web/search").contains("\"query\":\"How fast is a cheetah?\""));
        context = new JSONObject(Screens.sent("/api/chat/stream").trim().split("\n")[1]).getString("context");
        // The context starts with the web pages header, asks for [n] citations, and numbers each
        // page.
        assertTrue(context, context.startsWith("WEB PAGES") && context.contains("Cite facts with [n]"));
        assertTrue(context, context.contains("[1] Cheetah facts\nURL: " + AstroApiClient.baseUrl + "/web/cheetah.html"));
        assertTrue(context, context.contains("The cheetah runs at 100 km/h."));
        assertTrue(app.getChat().getMessages().get(3).sources.contains(AstroApiClient.baseUrl + "/web/cheetah.html"));
    }

    @Test
    public void actionsInAnAnswerRunWithUndoAndConfirm() throws Exception {
        app.getPrefs().model.set("auto");
        // The light theme is set first so that the test can check that undoing set_theme restores
        // it.
        app.getPrefs().theme.set("light");
        app.getStore().notes.add(new NoteItem("old", "Old list", "eggs", 1L));
        ScreenDriver screen = Screens.start(app);
        send(screen, "Please do these\n```actions\n["
                + "{\"tool\":\"create_note\",\"title\":\"Shopping\",\"body\":\"milk\"},"
                + "{\"tool\":\"create_task\",\"title\":\"Buy milk\",\"priority\":\"high\"},"
                + "{\"tool\":\"remember\",\"fact\":\"Likes green tea\"},"
                + "{\"tool\":\"set_reminder\",\"text\":\"Call mum\",\"minutes\":30},"
                + "{\"tool\":\"set_theme\",\"theme\":\"dark\"},"
                + "{\"tool\":\"calculate\",\"expression\":\"6*7\"},"
                + "{\"tool\":\"delete_note\",\"title\":\"Old list\"},"
                + "{\"tool\":\"frobnicate\"}]\n```");
        List<ActionEntry> actions = answer().actions;
        // All eight actions are listed, and the unknown tool is the only one that fails.
        assertEquals(Screens.why(app, screen), 8, actions.size());
        assertEquals("failed", actions.get(7).status());
        assertEquals("Shopping", app.getStore().notes.get(0).title);
        assertEquals("Buy milk", app.getStore().tasks.get(0).title);
        assertEquals("Likes green tea", app.getStore().memory.get(0).fact);
        assertEquals("Call mum", app.getStore().reminders.get(0).text);
        assertEquals("dark", app.getPrefs().theme.get());
        // calculate goes to the calc endpoint, and its result is shown on screen and appended to
        // the answer's text.
        assertTrue(Screens.sent("/api/calc").contains("\"expression\":\"6*7\""));
        assertTrue(Screens.why(app, screen), screen.shows("6*7 = 42"));
        assertTrue(answer().getText().contains("[A.S.T.R.O AI action results]"));
        // delete_note waits for the user
        assertTrue(Screens.why(app, screen), screen.shows("Delete note “Old list”?"));
        // delete_note stays pending, leaving both notes in place, until the user confirms it.
        assertEquals("pending", actions.get(6).status());
        assertEquals(2, app.getStore().notes.size());
        screen.click("Delete");
        screen.settle(Screens.IDLE, 20);
        assertFalse(app.getStore().notes.stream().anyMatch(n -> n.title.equals("Old list")));
        // Five Undo presses undo the note, task, memory, reminder and theme actions. The confirmed
        // deletion of the old note is not restored, so the notes list ends up empty, and no Undo
        // remains afterwards.
        for (int i = 0; i < 5; i++) {
            screen.click("Undo");
            screen.settle(Screens.IDLE, 20);
        }
        assertTrue(app.getStore().notes.isEmpty());
        assertTrue(app.getStore().tasks.isEmpty());
        assertTrue(app.getStore().memory.isEmpty());
        assertTrue(app.getStore().reminders.isEmpty());
        assertEquals("light", app.getPrefs().theme.get());
        assertFalse(screen.shows("Undo"));
    }

    @Test
    public void aSpeakActionIsSpokenInTheChosenVoiceWithoutMarkdown() throws Exception {
        // A voice is added to the shadow and selected in the preferences before the screen starts,
        // so the app can find it by name.
        ShadowTextToSpeech.addVoice(new Voice("en-gb-x-test", Locale.UK, 400, 200, false, null));
        app.getPrefs().voiceName.set("en-gb-x-test");
        ScreenDriver screen = Screens.start(app);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow does not report initialisation by itself, so a successful init is signalled
        // by hand.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        send(screen, "Say it\n```actions\n[{\"tool\":\"speak\",\"text\":"
                + "\"The **launch** is at [dawn](https://example.org/dawn) on `pad 39A`\"}]\n```");
        assertTrue(Screens.why(app, screen), screen.shows("Spoke aloud"));
        // The spoken text drops the bold markers, the link's URL and the backticks, keeping only
        // the words.
        assertEquals("The launch is at dawn on pad 39A", tts.getLastSpokenText());
        assertEquals("en-gb-x-test", tts.getCurrentVoice().getName());
    }
}
