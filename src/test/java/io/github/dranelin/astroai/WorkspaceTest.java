/*
 * Exercises the workspace and agent screens against real files under the app's files directory:
 * projects and files, running shell commands, git, checkpoints, search, browser preview and
 * coding-agent sessions. Helpers pair each click or typed text with a settle of the screen, and
 * until polls with Screens.waitFor for results that arrive later, failing with the Screens.why
 * output. Most tests open the workspace through openWorkspace and then check both what the screen
 * shows and what is on disk. Files are sometimes written straight to disk to act as outside
 * changes.
 */
package io.github.dranelin.astroai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AstroApiClient;
import unnamed.EditorValue;
import unnamed.ProjectManager;
import unnamed.ScreenDriver;
import unnamed.UiNode;

@RunWith(RobolectricTestRunner.class)
public class WorkspaceTest {
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();
    private ScreenDriver screen;

    @After
    public void stop() {
        // Runs after each test, including failing ones.
        app.engine.stopEngine();
    }

    private File project(String name) {
        // Projects live under data/projects/<name> in the files directory; tests write there
        // directly to act as outside changes.
        return new File(app.getFilesDir(), "data/projects/" + name);
    }

    /** Waits for the condition, then lets the screen settle; on time-out fails with the screen and crash file. */
    private void until(String what, BooleanSupplier condition) throws Exception {
        // Waits first, always settles, and only then fails, so the dump shows the settled screen.
        boolean ok = Screens.waitFor(condition);
        screen.settle(Screens.IDLE, 20);
        if (!ok) throw new AssertionError(what + " in " + Screens.why(app, screen));
    }

    private void click(String label) {
        screen.click(label);
        screen.settle(Screens.IDLE, 20);
    }

    private void type(String label, String text) {
        screen.type(label, text);
        screen.settle(Screens.IDLE, 20);
    }

    /** Clicks the last node showing exactly this text (the chip, not a title above it). */
    private void clickLast(String text) {
        UiNode hit = null;
        // Keeps overwriting, so the last node matching by text or content description wins.
        for (UiNode n : screen.nodes()) if (text.equals(n.text) || text.equals(n.contentDescription)) hit = n;
        while (hit != null && hit.onClick == null) hit = hit.parent;
        if (hit == null) throw new AssertionError("no " + text + " in " + screen.texts());
        hit.onClick.invoke();
        screen.settle(Screens.IDLE, 20);
    }

    private static String read(File f) {
        try {
            // A missing file or a read error gives "", so until conditions stay false and never
            // throw.
            return f.isFile() ? Files.readString(f.toPath()) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** Types into the code editor (the one field without a label), leaving the cursor at cursor. */
    @SuppressWarnings("unchecked")
    private void edit(String text, int cursor) {
        for (UiNode n : screen.nodes()) {
            // The first node with a value-change callback is taken as the editor.
            if (n.onValueChange != null) {
                ((kotlin.jvm.functions.Function1<Object, Object>) n.onValueChange).invoke(new EditorValue(text, (long) cursor << 32 | cursor, 0));
                break;
            }
        }
        screen.settle(Screens.IDLE, 20);
    }

    /** Menu → Workspace → Files tab (the tab shown last stays chosen), once the project is open. */
    private void openWorkspace() throws Exception {
        click("Menu");
        click("Workspace");
        until("workspace loaded", () -> !screen.shows("Loading") && screen.shows("Tools"));
        // Files is clicked explicitly because the last chosen tab is remembered.
        click("Files");
        until("files", () -> screen.shows("New file"));
    }

    @Test
    public void projectsAndFiles() throws Exception {
        screen = Screens.start(app);
        openWorkspace();
        // With no project chosen, the workspace opens "phone" and creates its folder.
        assertEquals("phone", app.getPrefs().wsProject.get());
        assertTrue(project("phone").isDirectory());

        click("Tools");
        // clickLast picks the project chip, not a title with the same text.
        clickLast("phone");
        click("New project");
        type("Name (letters, numbers, - and _)", "demo");
        click("Create");
        // The create ends by showing the Files tab: wait for that end, or it could close the file opened next.
        until("demo created", () -> "demo".equals(app.getPrefs().wsProject.get()) && screen.shows("New file"));
        assertTrue(project("demo").isDirectory());

        click("New file");
        type("Path, e.g. main.py or src/app.js", "hello.py");
        click("Create");
        until("hello.py opened", () -> screen.shows("Save"));
        assertTrue(new File(project("demo"), "hello.py").isFile());
        File hello = new File(project("demo"), "hello.py");
        assertTrue(hello.isFile());
        // The cursor 12 sits at the end of the 12-character text print("hi") plus newline.
        edit("print(\"hi\")\n", 12);
        click("Save");
        until("saved", () -> read(hello).equals("print(\"hi\")\n"));
        // A quick-insert key types at the cursor, and the line label follows the cursor.
        edit("a\nb\n", 1);
        // Cursor 1 is on the first line, so the label reads "Ln 1".
        assertTrue(screen.texts().toString(), screen.shows("Ln 1"));
        // The ";" quick-insert key goes in at offset 1, giving "a;\nb\n".
        clickLast(";");
        click("Save");
        until("inserted at the cursor", () -> read(hello).equals("a;\nb\n") && screen.shows("Ln 1"));

        click("Files");
        click("New folder");
        type("Folder path", "lib");
        click("Create");
        until("lib listed", () -> screen.shows("lib/"));
        assertTrue(new File(project("demo"), "lib").isDirectory());

        Files.writeString(new File(project("demo"), "extra.txt").toPath(), "x");
        click("Refresh");
        until("refreshed", () -> screen.shows("extra.txt"));

        // The first Delete only asks for confirmation; clickLast then presses the dialog's button.
        click("Delete");
        assertTrue(screen.shows("Delete extra.txt?"));
        clickLast("Delete");
        until("deleted", () -> !screen.shows("extra.txt"));
        assertFalse(new File(project("demo"), "extra.txt").exists());
        // Deleting first takes a checkpoint: exactly one folder, whose meta.json names the
        // deletion and which holds a copy of the file.
        File[] checkpoints = new File(app.getFilesDir(), "data/checkpoints/demo").listFiles();
        assertEquals(1, checkpoints.length);
        assertTrue(read(new File(checkpoints[0], "meta.json")).contains("Before deleting extra.txt"));
        assertTrue(new File(checkpoints[0], "files/extra.txt").isFile());
    }

    @Test
    public void runShowsOutputAndClearWorks() throws Exception {
        screen = Screens.start(app);
        project("phone").mkdirs();
        // Written before the workspace opens, so the first listing already includes it.
        Files.writeString(new File(project("phone"), "hello.py").toPath(), "print(\"hi\")\n");
        openWorkspace();
        until("listed", () -> screen.shows("hello.py"));
        click("hello.py");
        until("opened", () -> screen.shows("Run"));
        click("Run");
        until("ran", () -> screen.shows("Finished in"));
        assertTrue(screen.texts().contains("hi\n"));

        // The command field's label is its placeholder "ls -la"; printf emits ANSI colour escapes
        // around the word.
        type("ls -la", "printf '\\033[31mred\\033[0m\\n'");
        click("Run");
        until("coloured output", () -> screen.texts().stream().filter(t -> t.contains("red")).count() > 0
                && screen.texts().stream().filter(t -> t.startsWith("Finished in")).count() == 2);
        assertTrue(screen.texts().contains("red\n"));

        click("Clear");
        until("cleared", () -> screen.shows("No output yet"));
        // Clear removes the earlier run's output too.
        assertFalse(screen.shows("hi"));
    }

    @Test
    public void stopEndsTheRunningCommand() throws Exception {
        screen = Screens.start(app);
        openWorkspace();
        click("Output");
        // The command sleeps 4 seconds before writing late.txt, so the file exists only if it was
        // not stopped.
        type("ls -la", "echo started && sleep 4 && echo done > late.txt");
        click("Run");
        until("running", () -> screen.texts().contains("started\n"));
        click("Stop");
        // The tab's "Output •" label going away is taken as the run having ended.
        until("stopped", () -> !screen.shows("Output \u2022"));
        // Waits past the command's sleep, so a command that kept running would have written the
        // file.
        Thread.sleep(4000);
        assertFalse(new File(project("phone"), "late.txt").exists());
        type("ls -la", "echo again");
        click("Run");
        // A new run still works after a stop.
        until("ran again", () -> screen.texts().contains("again\n"));
    }

    @Test
    public void gitCheckpointsAndSearch() throws Exception {
        screen = Screens.start(app);
        File notes = new File(project("phone"), "notes.txt");
        notes.getParentFile().mkdirs();
        Files.writeString(notes.toPath(), "find the needle\n");
        openWorkspace();
        until("listed", () -> screen.shows("notes.txt"));
        click("Tools");
        until("git status", () -> screen.shows("Start a Git repository"));

        click("Start a Git repository");
        // "??" is git's mark for an untracked file.
        until("repository", () -> screen.shows("1 changed files") && screen.shows("??  notes.txt"));
        assertTrue(new File(project("phone"), ".git").isDirectory());
        click("Commit");
        until("committed", () -> screen.shows("Committed ") && screen.shows("0 changed files"));
        String hash = screen.find("Committed ").text.substring("Committed ".length());
        // A full commit hash is 40 lowercase hex characters.
        assertTrue(hash, hash.matches("[0-9a-f]{40}"));

        assertTrue(screen.shows("No checkpoints yet"));
        click("Save a checkpoint");
        until("checkpoint", () -> screen.shows("Manual checkpoint"));
        Files.writeString(notes.toPath(), "changed\n");
        // The first Restore picks the checkpoint; the second confirms it.
        click("Restore");
        clickLast("Restore");
        // Restoring saves a "Before restoring" checkpoint and puts back the earlier file content.
        until("restored", () -> screen.shows("Before restoring") && read(notes).equals("find the needle\n"));

        type("Text to find", "needle");
        clickLast("Search");
        until("found", () -> screen.shows("notes.txt:1"));
        assertTrue(screen.shows("find the needle"));
    }

    @Test
    public void previewOpensTheFileInTheBrowser() throws Exception {
        screen = Screens.start(app);
        File page = new File(project("phone"), "site/index.html");
        page.getParentFile().mkdirs();
        Files.writeString(page.toPath(), "<h1>Hello page</h1>");
        openWorkspace();
        until("listed", () -> screen.shows("site/index.html"));
        click("site/index.html");
        until("opened", () -> screen.shows("Preview in browser"));
        click("Preview in browser");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        String url = intent.getData().toString();
        // The address is AstroApiClient.baseUrl, then /preview/, ending in the project name and
        // the file path.
        assertTrue(url, url.startsWith(AstroApiClient.baseUrl + "/preview/") && url.endsWith("/phone/site/index.html"));
        // The address is fetched over HTTP and must return the file's bytes unchanged.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertEquals("<h1>Hello page</h1>", new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    @Test
    public void codingAgentSessionChangesUndoAndMerge() throws Exception {
        screen = Screens.start(app);
        project("phone").mkdirs();
        Files.writeString(new File(project("phone"), "hello.py").toPath(), "print(\"hi\")\n");
        // ProjectManager.files is static and so shared across tests; emptying it makes the later
        // counts of one file (hello.py) and two (with other.txt) come from fresh listings.
        ProjectManager.files.setValue(Collections.emptyList());
        click("Menu");
        click("Agent");
        until("agent screen", () -> screen.shows("Sessions") && screen.shows("0 running \u00b7 up to 2 at once"));

        UiNode start = screen.find("Start the agent");
        while (start.onClick == null) start = start.parent;
        // The button is disabled with no task typed; invoking its handler anyway must do nothing:
        // no "Starting…" and no data/agent folder.
        assertFalse(start.enabled);
        start.onClick.invoke();
        screen.settle(Screens.IDLE, 20);
        assertFalse(screen.shows("Starting\u2026"));
        assertFalse(new File(app.getFilesDir(), "data/agent").exists());

        click("Plan");
        assertEquals("plan", app.getPrefs().agentMode.get());
        type("What should the agent do?", "add a test");
        click("Work on a copy");
        click("Start the agent");
        until("session listed", () -> screen.shows("Plan for: add a test") && screen.shows("done \u00b7 plan"));
        assertTrue(screen.shows("Finished without changing any file (mode plan)."));

        click("More");
        click("Show changes");
        until("no changes", () -> screen.shows("No changes"));
        // Written straight to the project, yet the session's changes then show it as a new file.
        Files.writeString(new File(project("phone"), "new.txt").toPath(), "added\n");
        click("More");
        click("Show changes");
        until("diff", () -> screen.shows("+++ b/new.txt"));

        click("More");
        click("Undo everything");
        clickLast("Undo");
        // Undo removes new.txt, leaving only hello.py.
        until("undone", () -> ProjectManager.files.getValue().size() == 1 && screen.shows("undone \u00b7 plan"));
        assertFalse(new File(project("phone"), "new.txt").exists());

        Files.writeString(new File(project("phone"), "other.txt").toPath(), "x");
        click("More");
        click("Merge into the project");
        // Merging keeps other.txt, so the listing holds two files.
        until("merged", () -> ProjectManager.files.getValue().size() == 2 && screen.shows("merged \u00b7 plan"));
    }
}
