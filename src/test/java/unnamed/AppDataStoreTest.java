/*
 * Checks AppDataStore on disk: saved notes and chats are read back by a new store built on the
 * same files, a broken tasks file leaves only that list empty, and memory entries are repaired on
 * load.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.github.dranelin.astroai.AstroApp;

@RunWith(RobolectricTestRunner.class)
public class AppDataStoreTest {
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();

    private static void waitForWrites(AppDataStore store) throws Exception {
        // Saves run on store.executor; waiting on an empty task queued after them flushes them,
        // given the executor runs tasks in submission order.
        store.executor.submit(() -> { }).get();
    }

    @Test
    public void savedListsAreReadBackByANewStore() throws Exception {
        AppDataStore store = app.getStore();
        store.notes.add(new NoteItem("n1", "Shopping", "- milk", 5L));
        store.saveNotes();
        store.chats.add(new JSONObject().put("id", "c1").put("messages", new JSONArray()));
        store.saveChats();
        waitForWrites(store);

        // A new store reads the files in its constructor, so this checks what was written, not the
        // in-memory lists.
        AppDataStore again = new AppDataStore(app, app.getPrefs());
        assertEquals(new NoteItem("n1", "Shopping", "- milk", 5L), again.notes.get(0));
        assertEquals("c1", ((JSONObject) again.chats.get(0)).getString("id"));
    }

    @Test
    public void brokenFileLeavesOnlyThatListEmptyAndRepairsItems() throws Exception {
        File dir = new File(app.getFilesDir(), "store");
        // Invalid JSON for the tasks list only.
        Files.write(new File(dir, "tasks.json").toPath(), "[{oops".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "memory.json").toPath(),
                "[{\"fact\":\"I live in Lyon\"},{\"fact\":\"  \"}]".getBytes(StandardCharsets.UTF_8));
        AppDataStore store = new AppDataStore(app, app.getPrefs());
        assertTrue(store.tasks.isEmpty());
        assertEquals(1, store.memory.size());
        MemoryItem fact = (MemoryItem) store.memory.get(0);
        assertEquals("I live in Lyon", fact.fact);
        // Entries stored with only a fact get a non-empty id and a positive time on load.
        assertTrue(fact.id.length() > 0 && fact.at > 0);
    }
}
