/*
 * Exercises the chat screen against a test backend whose answers echo the question as "You said:
 * …", and which records the requests it received, read back through Screens.log. send types a
 * message and presses Send. idle waits until the chat is no longer busy and then settles. answer
 * returns the current draft of the last turn. The tests cover streaming and saving, the
 * notification posted when an answer ends in the background, stopping and stream errors, the
 * answer controls, and managing saved chats from the sidebar.
 */
package io.github.dranelin.astroai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChatReply;
import unnamed.ChatTurn;
import unnamed.ClickElement;
import unnamed.ScreenDriver;
import unnamed.UiModifier;
import unnamed.UiNode;

/** The chat screen: send and stream, stop and stream errors, answer controls, saved chats. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        app.engine.stopEngine();
    }

    /** The chat screen on the plain "auto" route (one /api/chat/stream per answer). */
    private ScreenDriver start() {
        // Set before Screens.start, so the screen comes up with this choice already in place.
        app.getPrefs().model.set("auto");
        return Screens.start(app);
    }

    private void send(ScreenDriver screen, String text) {
        screen.type("Message A.S.T.R.O AI", text);
        screen.settle(Screens.IDLE, 20);
        screen.click("Send");
        // Only a short settle follows Send, so the request starts but the answer is not awaited.
        // Callers wait through idle.
        screen.settle(Screens.IDLE, 5);
    }

    private ChatReply answer() {
        List<ChatTurn> m = app.getChat().getMessages();
        // After a regenerate, currentDraft is the draft being shown, not necessarily the first
        // one.
        return m.get(m.size() - 1).currentDraft();
    }

    private boolean idle(ScreenDriver screen) {
        // Polls until the chat is no longer busy. The result is returned, not asserted, so that
        // callers can attach Screens.why as the failure message. The settle runs either way.
        boolean done = Screens.waitFor(() -> !app.getChat().isBusy());
        screen.settle(Screens.IDLE, 30);
        return done;
    }

    /** True when /api/chat/stream was sent a body holding text. */
    private static boolean streamed(String text) throws Exception {
        // Each logged request has a path and a body, and any stream request whose body contains
        // the text is enough.
        JSONArray items = Screens.log("requests");
        for (int i = 0; i < items.length(); i++) {
            JSONObject r = items.getJSONObject(i);
            if (r.getString("path").equals("/api/chat/stream") && r.getString("body").contains(text)) return true;
        }
        return false;
    }

    @Test
    public void sendStreamsTheAnswerAndSavesTheChat() throws Exception {
        ScreenDriver screen = start();
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        // Records every write to a MutableState whose value is a string starting "You said", which
        // captures each step of the streamed answer. It is disposed in finally so that it cannot
        // outlive this test.
        ObserverHandle watch = Snapshot.Companion.registerGlobalWriteObserver(state -> {
            Object v = state instanceof MutableState ? ((MutableState<?>) state).getValue() : null;
            if (v instanceof String && ((String) v).startsWith("You said")) seen.add((String) v);
            return Unit.INSTANCE;
        });
        try {
            send(screen, "What is 2+2?");
            assertTrue(Screens.why(app, screen), idle(screen));
        } finally {
            watch.dispose();
        }
        assertTrue(Screens.why(app, screen), screen.shows("You said: What is 2+2?"));
        // The first recorded value is a partial answer, which proves the text arrived in pieces
        // rather than all at once.
        assertEquals("You said: What ", seen.get(0));
        assertEquals("You said: What is 2+2?", seen.get(seen.size() - 1));
        assertTrue(streamed("What is 2+2?"));
        File saved = new File(app.getFilesDir(), "store/chats.json");
        // The chat is saved asynchronously, so the file is polled until it contains the answer.
        assertTrue(Screens.waitFor(() -> saved.exists() && read(saved).contains("You said: What is 2+2?")));
        assertEquals(1, app.getStore().chats.size());
        long shown = screen.texts().stream().filter("What is 2+2?"::equals).count();
        screen.click("Menu");
        screen.settle(Screens.IDLE, 30);
        // Opening the sidebar adds one more node with the question's text: the saved chat's entry,
        // titled after its first message.
        assertEquals(Screens.why(app, screen), shown + 1, screen.texts().stream().filter("What is 2+2?"::equals).count());
        ((MainActivity) screen.host.getContext()).onBackPressed();
        screen.settle(Screens.IDLE, 30);
        // Input that is only whitespace hides Send. The chat still holds just the question and its
        // answer.
        screen.type("Message A.S.T.R.O AI", "   ");
        screen.settle(Screens.IDLE, 20);
        assertFalse(screen.shows("Send"));
        assertEquals(2, app.getChat().getMessages().size());
    }

    @Test
    public void answerEndingInTheBackgroundPostsAnswerReady() {
        ScreenDriver screen = start();
        // "Tell me more. " repeated 200 times is 2,800 characters, so the echoed answer is still
        // streaming when the activity is paused.
        send(screen, "Tell me more. ".repeat(200));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause((MainActivity) screen.host.getContext());
        assertTrue(Screens.why(app, screen), idle(screen));
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification is posted on the "done" channel. Its text starts with the
        // answer, and tapping it opens MainActivity.
        assertEquals(1, posted.size());
        assertEquals("done", posted.get(0).getChannelId());
        assertEquals("Answer ready", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("You said: Tell me more."));
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Any failure, such as a file that does not exist yet, gives an empty string, so waitFor
     * conditions simply stay false.
     */
    private static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()));
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void stopKeepsThePartialAnswerAndStreamErrorsShow() throws Exception {
        ScreenDriver screen = start();
        StringBuilder longText = new StringBuilder("Count");
        // "Count" followed by word0 to word1499 makes an echo long enough to stop partway through.
        for (int i = 0; i < 1500; i++) longText.append(" word").append(i);
        send(screen, longText.toString());
        // Waits until word30 has streamed, so that there is a partial answer to keep.
        assertTrue(Screens.waitFor(() -> answer().getText().contains("word30")));
        screen.settle(Screens.IDLE, 5);
        screen.click("Stop");
        assertTrue(Screens.why(app, screen), idle(screen));
        ChatReply stopped = answer();
        assertEquals("stopped", stopped.getStatus());
        // The stopped draft lacks the final word, and its first 40 characters remain on screen.
        assertFalse(stopped.getText().contains("word1499"));
        assertTrue(Screens.why(app, screen), screen.shows(stopped.getText().substring(0, 40)));

        // The "!cut" prefix makes the test backend end the stream early, which the app reports as
        // an unfinished answer.
        send(screen, "!cut half an answer");
        assertTrue(idle(screen));
        assertTrue(Screens.why(app, screen), screen.shows("The connection ended before the answer finished."));

        // The "!error" prefix makes the backend send a stream error. The draft's status becomes
        // error, and the backend's message is shown.
        send(screen, "!error The model is down");
        assertTrue(idle(screen));
        assertEquals("error", answer().getStatus());
        assertTrue(Screens.why(app, screen), screen.shows("The model is down"));
    }

    /** Long-presses the node with this text (the click modifier's long-click handler). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void longPress(ScreenDriver screen, String label) {
        for (UiNode n : screen.nodes()) {
            // Folds the modifier chain, keeping the first ClickElement that has a long-click
            // handler. Once acc is non-null it is passed on, so later elements cannot replace it.
            // Only nodes whose text equals the label exactly are considered.
            Object e = label.equals(n.text) && n.modifier instanceof UiModifier ? ((UiModifier) n.modifier).apply((Function2) (acc, el) ->
                    acc != null ? acc : el instanceof ClickElement && ((ClickElement) el).onLongClick != null ? el : null, null) : null;
            if (e != null) {
                ((ClickElement) e).onLongClick.invoke();
                return;
            }
        }
        throw new IllegalStateException("nothing to long-press at " + label);
    }

    /**
     * Opens a menu through its button, then clicks one of its items.
     */
    private void pick(ScreenDriver screen, String button, String item) {
        screen.click(button);
        screen.settle(Screens.IDLE, 20);
        screen.click(item);
        screen.settle(Screens.IDLE, 5);
    }

    @Test
    public void answerControlsWork() throws Exception {
        ScreenDriver screen = start();
        send(screen, "What is 2+2?");
        assertTrue(Screens.why(app, screen), idle(screen));
        // Regenerating adds a second draft to the answer turn, which is index 1 after the
        // question.
        pick(screen, "Regenerate", "Regenerate with Auto");
        assertTrue(Screens.why(app, screen), idle(screen));
        ChatTurn turn = app.getChat().getMessages().get(1);
        assertEquals(2, turn.drafts.size());
        assertTrue(Screens.why(app, screen), screen.shows("2/2"));
        // The counter is one-based while activeIndex is zero-based: "1/2" corresponds to
        // activeIndex 0.
        screen.click("Previous version");
        screen.settle(Screens.IDLE, 20);
        assertTrue(screen.shows("1/2"));
        assertEquals(0, turn.activeIndex.getIntValue());
        screen.click("Next version");
        screen.settle(Screens.IDLE, 20);
        assertTrue(screen.shows("2/2"));

        // For each rewrite style, the second element is the menu label and the third is the
        // instruction. The stream body must hold that instruction followed by the fixed closing
        // sentence.
        for (kotlin.Triple<String, String, String> style : app.getChat().getRewriteStyles()) {
            pick(screen, "Regenerate", style.getSecond());
            assertTrue(Screens.why(app, screen), idle(screen));
            assertTrue(style.getSecond(), streamed(style.getThird() + " Reply with only the rewritten answer."));
        }

        // Copy puts the text of the draft being shown on the clipboard.
        screen.click("Copy");
        android.content.ClipboardManager clip = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(turn.currentDraft().getText(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        screen.click("Good answer");
        screen.settle(Screens.IDLE, 20);
        assertEquals("up", turn.feedback.getValue());
        screen.click("Bad answer");
        screen.settle(Screens.IDLE, 20);
        assertEquals("down", turn.feedback.getValue());
        screen.type("What was wrong? (optional)", "Too short");
        screen.settle(Screens.IDLE, 20);
        screen.click("Send");
        // A one-element array lets the lambda hand back the parsed log. A read error counts as
        // "not yet", and polling continues until a feedback entry arrives.
        JSONArray[] feedback = new JSONArray[1];
        assertTrue(Screens.waitFor(() -> {
            try {
                feedback[0] = Screens.log("feedback");
            } catch (Exception e) {
                return false;
            }
            return feedback[0].length() > 0;
        }));
        JSONObject sent = feedback[0].getJSONObject(0);
        // The entry carries the kind, the question the answer replied to, and the optional note.
        assertEquals("bad_answer", sent.getString("kind"));
        assertEquals("What is 2+2?", sent.getString("question"));
        assertEquals("Too short", sent.getString("note"));

        // A long-press on the question opens its menu. Editing replaces the field's text, and
        // sending streams a new answer for the edited question.
        longPress(screen, "What is 2+2?");
        screen.settle(Screens.IDLE, 20);
        screen.click("Edit message");
        screen.settle(Screens.IDLE, 20);
        screen.type("What is 2+2?", "What is 3+3?");
        screen.settle(Screens.IDLE, 20);
        screen.click("Send");
        assertTrue(idle(screen));
        assertTrue(Screens.why(app, screen), screen.shows("You said: What is 3+3?"));
        assertTrue(streamed("What is 3+3?"));

        pick(screen, "More", "Export as Markdown");
        screen.settle(Screens.IDLE, 20);
        // Export starts an ACTION_CHOOSER that wraps a share intent, whose EXTRA_STREAM is a
        // content URI from the app's file provider.
        android.content.Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Screens.why(app, screen), android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.Intent share = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        android.net.Uri uri = share.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        assertEquals("io.github.dranelin.astroai.files", uri.getAuthority());
        // The exported Markdown is written to shared/chat.md in the cache directory, with a
        // heading before each answer.
        assertTrue(read(new File(app.getCacheDir(), "shared/chat.md")).contains("## A.S.T.R.O AI\n\nYou said: What is 3+3?"));
    }

    /** Opens the sidebar and clicks the "More" button of the chat row showing this title. */
    private static void rowMore(ScreenDriver screen, String title) {
        screen.click("Menu");
        screen.settle(Screens.IDLE, 30);
        for (UiNode n : screen.nodes()) {
            // Only a node with exactly this title and with a parent is considered. Its siblings
            // are searched for the clickable one whose first child is the More icon.
            if (!title.equals(n.text) || n.parent == null) continue;
            for (UiNode sib : n.parent.children) {
                if (sib.onClick != null && !sib.children.isEmpty() && "More".equals(sib.children.get(0).contentDescription)) {
                    sib.onClick.invoke();
                    screen.settle(Screens.IDLE, 20);
                    return;
                }
            }
        }
        throw new IllegalStateException("no chat row " + title + " in " + screen.texts());
    }

    private String title(int i) {
        // optString gives an empty string when a chat has no title.
        return app.getStore().chats.get(i).optString("title");
    }

    @Test
    public void savedChatsOpenPinRenameAndDeleteWithUndo() throws Exception {
        ScreenDriver screen = start();
        send(screen, "First chat");
        assertTrue(idle(screen));
        screen.click("Menu");
        screen.settle(Screens.IDLE, 30);
        screen.click("New chat");
        screen.settle(Screens.IDLE, 30);
        send(screen, "Second chat");
        assertTrue(idle(screen));
        // Saved chats are listed newest first, so the second chat sits at index 0.
        assertEquals("Second chat", title(0));

        screen.click("Menu");
        screen.settle(Screens.IDLE, 30);
        screen.click("First chat");
        screen.settle(Screens.IDLE, 30);
        // Opening the older chat from the sidebar loads the chat at index 1.
        assertEquals(app.getStore().chats.get(1).optString("id"), app.getChat().chatId());
        assertTrue(Screens.why(app, screen), screen.shows("You said: First chat"));

        rowMore(screen, "First chat");
        screen.click("Pin");
        screen.settle(Screens.IDLE, 30);
        // Pinning sets the pinned flag on the stored entry, which stays at index 1, and adds a
        // prefix to the row's title. The later lookups must use that prefixed title.
        assertTrue(app.getStore().chats.get(1).optBoolean("pinned"));
        assertTrue(Screens.why(app, screen), screen.shows("\uD83D\uDCCC First chat"));

        rowMore(screen, "\uD83D\uDCCC First chat");
        screen.click("Rename");
        screen.settle(Screens.IDLE, 20);
        screen.type("Title", "Arithmetic");
        screen.settle(Screens.IDLE, 20);
        screen.click("Save");
        screen.settle(Screens.IDLE, 30);
        assertEquals("Arithmetic", title(1));
        assertTrue(Screens.why(app, screen), screen.shows("\uD83D\uDCCC Arithmetic"));

        rowMore(screen, "\uD83D\uDCCC Arithmetic");
        screen.click("Delete");
        screen.settle(Screens.IDLE, 30);
        // Delete removes the entry at once and offers Undo in a message.
        assertEquals(1, app.getStore().chats.size());
        assertTrue(Screens.why(app, screen), screen.shows("Chat deleted"));
        screen.click("Undo");
        screen.settle(Screens.IDLE, 30);
        // Undo puts the chat back at its old index with its renamed title. The file is rewritten
        // asynchronously, so it is polled.
        assertEquals(2, app.getStore().chats.size());
        assertEquals("Arithmetic", title(1));
        File saved = new File(app.getFilesDir(), "store/chats.json");
        assertTrue(Screens.waitFor(() -> read(saved).contains("Arithmetic")));
    }
}
