/*
 * Keeps five lists (chats, notes, tasks, memory, reminders) in Compose snapshot lists, loads them
 * from per-key JSON files under the app's "store" directory, and exchanges them with a server.
 * reload reads each file and rebuilds the lists with defaults and filters. serialize turns a list
 * back into JSON text using the same field names, and persist hands that text to a single
 * background thread. sync and importFromServer first wait for queued writes. They then compare a
 * fingerprint of all five serialized lists with the signature stored in prefs, so unchanged data
 * is not sent again.
 */
package unnamed;

import io.github.dranelin.astroai.AstroApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class AppDataStore {
    public final WorkspacePreferences prefs;
    public final File storeDir;
    public final ExecutorService executor;
    public final SnapshotStateList<JSONObject> chats;
    public final SnapshotStateList<NoteItem> notes;
    public final SnapshotStateList<TaskItem> tasks;
    public final SnapshotStateList<MemoryItem> memory;
    public final SnapshotStateList<ReminderItem> reminders;
    public StoreListener listener;
    public static final Map limits = MapsKt.mapOf(new Pair[]{
            new Pair("chats", 60), new Pair("messages", 120), new Pair("drafts", 6),
            new Pair("draftChars", 60000), new Pair("thinkingChars", 12000), new Pair("history", 24),
            new Pair("msgChars", 12000)
    });
    /**
     * Order and contents drive the import loop and both fingerprint loops; each key here also has
     * a case in serialize, a list in reload and a file named by fileFor.
     */
    public static final List syncKeys = CollectionsKt.listOf(new String[]{"chats", "notes", "tasks", "memory", "reminders"});

    public AppDataStore(AstroApp app, WorkspacePreferences prefs) {
        this.prefs = prefs;
        File dir = new File(app.getFilesDir(), "store");
        dir.mkdirs();
        this.storeDir = dir;
        // A single worker runs queued saves one at a time in submission order, so two saves of the
        // same key finish in the order they were made.
        this.executor = Executors.newSingleThreadExecutor(new StoreThreadFactory());
        this.chats = new SnapshotStateList<>();
        this.notes = new SnapshotStateList<>();
        this.tasks = new SnapshotStateList<>();
        this.memory = new SnapshotStateList<>();
        this.reminders = new SnapshotStateList<>();
        // The lists are filled from disk on the constructing thread before the store is returned.
        this.reload();
    }

    // Length of the JSON text plus a 31-based hash of its characters.
    public static String fingerprint(JSONObject data) {
        String text = data.toString();
        int length = text.length();
        int hash = 0;
        for (int index = 0; index < length; index++) {
            // int arithmetic wraps on overflow, so long texts can give a negative hash; the length
            // prefix tells apart equal hashes of texts with different lengths.
            hash = hash * 31 + text.charAt(index);
        }
        // Example: an empty object prints as "{}", length 2, hash 123*31+125 = 3938, giving
        // "2:3938".
        return text.length() + ":" + hash;
    }

    public final File fileFor(String key) {
        // Each key maps to its own file, so "notes" is stored as notes.json inside storeDir.
        return new File(this.storeDir, key + ".json");
    }

    /** Waits until the writes queued before this call have run. Failures or interruption are ignored. */
    private void awaitQueuedWrites() {
        try {
            // The empty task sits behind every earlier task on the single worker, so get() returns
            // only after they have run.
            this.executor.submit(() -> { }).get();
        } catch (Exception ignored) {
        }
    }

    public final void persist(String key) {
        // The JSON text is built here on the calling thread, so list changes made after this call
        // do not alter what the queued task receives.
        String json = this.serialize(key);
        this.executor.execute(new TaskRunner(this, key, json, (byte) 2));
    }

    public final JSONArray readArray(String key) {
        try {
            // Any failure, such as a missing file on first launch or text that is not a JSON
            // array, yields an empty array, so the matching list simply loads empty.
            return new JSONArray(FilesKt.readText(this.fileFor(key), Charsets.UTF_8));
        } catch (Exception unused) {
            return new JSONArray();
        }
    }

    public final void reload() {
        // Each list is cleared before it is refilled, so reload replaces the contents rather than
        // appending to them.
        this.chats.clear();
        ArrayList<JSONObject> chatList = JsonUtils.objects(this.readArray("chats"));
        ArrayList chatKept = new ArrayList();

        for (JSONObject chat : chatList) {
            String str = JsonUtils.text(chat, "id", Integer.MAX_VALUE);

            // Chats stay raw JSON objects and are only checked: one without a non-empty id or
            // without a messages array is dropped.
            if (str.length() > 0 && chat.optJSONArray("messages") != null) {
                chatKept.add(chat);
            }
        }

        this.chats.addAll(chatKept);
        this.notes.clear();
        ArrayList<JSONObject> noteList = JsonUtils.objects(this.readArray("notes"));
        ArrayList noteMapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(noteList, 10));

        for (JSONObject note : noteList) {
            String nid = JsonUtils.text(note, "id", 80);
            // A missing or empty id gets a fresh JsonUtils.newId(), so loaded items always carry
            // an id; the new id reaches the file only on the next save of that list.
            String noteId = nid.length() == 0 ? JsonUtils.newId() : nid;
            String noteTitle = JsonUtils.text(note, "title", 200);
            String noteBody = JsonUtils.text(note, "body", 50000);
            long nut = (long) JsonUtils.number(note, "updatedAt", 0.0);
            Long noteUpdatedAt = nut > 0L ? nut : null;
            // The stored number is cast to long, and a result of 0 or less counts as unset:
            // updatedAt 1700.9 becomes 1700, while 0 or a negative value becomes the current time.
            long noteTimestamp = noteUpdatedAt != null ? noteUpdatedAt : System.currentTimeMillis();
            noteMapped.add(new NoteItem(noteId, noteTitle, noteBody, noteTimestamp));
        }

        this.notes.addAll(noteMapped);
        this.tasks.clear();
        ArrayList<JSONObject> taskList = JsonUtils.objects(this.readArray("tasks"));
        ArrayList taskMapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(taskList, 10));

        for (JSONObject task : taskList) {
            String ti = JsonUtils.text(task, "id", 80);
            String taskId = ti.length() == 0 ? JsonUtils.newId() : ti;
            String taskTitle = JsonUtils.text(task, "title", 180);
            String rawDue = JsonUtils.text(task, "due", 10);
            Pattern datePattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
            // The due text is kept only when it is exactly four digits, dash, two digits, dash,
            // two digits; anything else, including extra characters, becomes an empty string.
            String taskDue = datePattern.matcher(rawDue).matches() ? rawDue : "";
            String rawPri = JsonUtils.text(task, "priority", Integer.MAX_VALUE);
            String taskPriority = SetsKt.setOf(new String[]{"low", "normal", "high"}).contains(rawPri) ? rawPri : null;
            // Priority must be exactly "low", "normal" or "high"; any other value, including
            // "High" with a capital, falls back to "normal".
            String taskPriority2 = taskPriority == null ? "normal" : taskPriority;
            // JsonUtils.flag takes the key first and the object second, unlike text and number.
            boolean taskDone = JsonUtils.flag("done", task);
            long tct = (long) JsonUtils.number(task, "createdAt", 0.0);
            Long taskCreatedAt = tct > 0L ? tct : null;
            long taskTimestamp = taskCreatedAt != null ? taskCreatedAt : System.currentTimeMillis();
            taskMapped.add(new TaskItem(taskId, taskTitle, taskDue, taskPriority2, taskDone, taskTimestamp));
        }

        ArrayList taskFiltered = new ArrayList();

        for (Object element : taskMapped) {
            // Tasks with a blank title are dropped on load.
            if (!StringsKt.isBlank(((TaskItem) element).title)) {
                taskFiltered.add(element);
            }
        }

        this.tasks.addAll(taskFiltered);
        this.memory.clear();
        ArrayList<JSONObject> memList = JsonUtils.objects(this.readArray("memory"));
        ArrayList memMapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(memList, 10));

        for (JSONObject m : memList) {
            String mi = JsonUtils.text(m, "id", 80);
            String memId = mi.length() == 0 ? JsonUtils.newId() : mi;
            String memFact = JsonUtils.text(m, "fact", 300);
            long mat = (long) JsonUtils.number(m, "at", 0.0);
            Long memAt = mat > 0L ? mat : null;
            long memTimestamp = memAt != null ? memAt : System.currentTimeMillis();
            memMapped.add(new MemoryItem(memId, memFact, memTimestamp));
        }

        ArrayList memFiltered = new ArrayList();

        for (Object element : memMapped) {
            if (!StringsKt.isBlank(((MemoryItem) element).fact)) {
                memFiltered.add(element);
            }
        }

        // The blank-fact filter runs before take, so the first 80 non-blank facts in file order
        // are kept; the rest are absent from the list and so from any later save.
        this.memory.addAll(CollectionsKt.take(memFiltered, 80));
        this.reminders.clear();
        ArrayList<JSONObject> remList = JsonUtils.objects(this.readArray("reminders"));
        ArrayList remMapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(remList, 10));

        for (JSONObject r : remList) {
            String ri = JsonUtils.text(r, "id", 80);
            String remId = ri.length() == 0 ? JsonUtils.newId() : ri;
            String remText = JsonUtils.text(r, "text", 200);
            // Unlike the other lists, reminders get no current-time fallback; a time of 0 or less
            // stays as read and the filter below removes that reminder.
            long remAt = (long) JsonUtils.number(r, "at", 0.0);
            remMapped.add(new ReminderItem(remId, remText, remAt, JsonUtils.flag("fired", r)));
        }

        ArrayList remFiltered = new ArrayList();

        for (Object element : remMapped) {
            ReminderItem ri = (ReminderItem) element;

            if (!StringsKt.isBlank(ri.text) && ri.at > 0L) {
                remFiltered.add(element);
            }
        }

        this.reminders.addAll(remFiltered);
    }

    public final String serialize(String key) {
        JSONArray json;

        // Each case writes the field names that reload reads for the same key, so a file written
        // from a list can be read back by reload.
        switch (key) {
            case "chats": {
                SnapshotStateList slotList = this.chats;
                List items = slotList.toList();
                // Chats need no mapping because the list already holds JSON objects.
                json = new JSONArray(items);
                break;
            }

            case "notes": {
                SnapshotStateList slotList = this.notes;
                int i = CollectionsKt.collectionSizeOrDefault(slotList, 10);
                ArrayList arrayList = new ArrayList(i);
                ListIterator items = slotList.listIterator();

                while (items.hasNext()) {
                    NoteItem note = (NoteItem) items.next();
                    Pair[] pairs = new Pair[4];
                    pairs[0] = new Pair("id", note.id);
                    pairs[1] = new Pair("title", note.title);
                    pairs[2] = new Pair("body", note.body);
                    pairs[3] = new Pair("updatedAt", note.updatedAt);
                    arrayList.add(JsonUtils.obj(pairs));
                }

                json = new JSONArray(arrayList);
                break;
            }

            case "tasks": {
                SnapshotStateList slotList = this.tasks;
                int i = CollectionsKt.collectionSizeOrDefault(slotList, 10);
                ArrayList arrayList = new ArrayList(i);
                ListIterator items = slotList.listIterator();

                while (items.hasNext()) {
                    TaskItem task = (TaskItem) items.next();
                    Pair[] pairs = new Pair[6];
                    pairs[0] = new Pair("id", task.id);
                    pairs[1] = new Pair("title", task.title);
                    pairs[2] = new Pair("due", task.due);
                    pairs[3] = new Pair("priority", task.priority);
                    pairs[4] = new Pair("done", task.done);
                    pairs[5] = new Pair("createdAt", task.createdAt);
                    arrayList.add(JsonUtils.obj(pairs));
                }

                json = new JSONArray(arrayList);
                break;
            }

            case "memory": {
                SnapshotStateList slotList = this.memory;
                int i = CollectionsKt.collectionSizeOrDefault(slotList, 10);
                ArrayList arrayList = new ArrayList(i);
                ListIterator items = slotList.listIterator();

                while (items.hasNext()) {
                    MemoryItem mem = (MemoryItem) items.next();
                    Pair[] pairs = new Pair[3];
                    pairs[0] = new Pair("id", mem.id);
                    pairs[1] = new Pair("fact", mem.fact);
                    pairs[2] = new Pair("at", mem.at);
                    arrayList.add(JsonUtils.obj(pairs));
                }

                json = new JSONArray(arrayList);
                break;
            }

            case "reminders": {
                SnapshotStateList slotList = this.reminders;
                int i = CollectionsKt.collectionSizeOrDefault(slotList, 10);
                ArrayList arrayList = new ArrayList(i);
                ListIterator items = slotList.listIterator();

                while (items.hasNext()) {
                    ReminderItem rem = (ReminderItem) items.next();
                    Pair[] pairs = new Pair[4];
                    pairs[0] = new Pair("id", rem.id);
                    pairs[1] = new Pair("text", rem.text);
                    pairs[2] = new Pair("at", rem.at);
                    pairs[3] = new Pair("fired", rem.fired);
                    arrayList.add(JsonUtils.obj(pairs));
                }

                json = new JSONArray(arrayList);
                break;
            }

            default:
                // An unknown key yields "[]" without reading any list.
                return "[]";
        }

        return json.toString();
    }

    public final void saveChats() {
        this.persist("chats");
    }

    public final void saveNotes() {
        this.persist("notes");
    }

    public final void saveTasks() {
        this.persist("tasks");
    }

    public final void saveMemory() {
        this.persist("memory");
    }

    public final void saveReminders() {
        this.persist("reminders");
        // Only reminder saves notify the listener; the other save methods just queue the write.
        StoreListener listener = this.listener;

        if (listener != null) {
            listener.onChanged();
        }
    }

    public final JSONObject findChat(String id) {
        // Linear scan in list order: the first chat whose id text equals id is returned, and null
        // when none matches or the list is empty.
        ListIterator items = this.chats.listIterator();

        while (items.hasNext()) {
            JSONObject chat = (JSONObject) items.next();

            if (JsonUtils.text(chat, "id", Integer.MAX_VALUE).equals(id)) {
                return chat;
            }
        }

        return null;
    }

    public final void importFromServer(long updated, JSONObject data) throws JSONException {
        // Waits until the writes queued before this call have run, so they cannot replace the
        // imported files.
        awaitQueuedWrites();

        // Each key's value must be a non-empty string holding a JSON array, the same string form
        // that sync sends; an empty, missing or unparsable value leaves that key's file as it was,
        // and the loop moves on to the next key.
        for (String key : (List<String>) syncKeys) {
            String value = data.optString(key, "");
            if (value.length() > 0) {
                try {
                    new JSONArray(value);
                    // The file is written directly on the calling thread rather than queued on the
                    // executor.
                    FilesKt.writeText(this.fileFor(key), value, Charsets.UTF_8);
                } catch (Exception ignored) {
                }
            }
        }

        // Reloading after all writes rebuilds every list from disk, including lists whose keys
        // were not imported.
        this.reload();
        WorkspacePreferences prefs = this.prefs;
        // syncUpdated takes the server's timestamp, which sync later sends as base.
        prefs.syncUpdated.set(updated);
        JSONObject syncData = new JSONObject();

        for (String syncKey : (List<String>) syncKeys) {
            String json = this.serialize(syncKey);
            syncData.put(syncKey, json);
        }

        // The signature comes from the reloaded lists rather than the received text, because
        // reload can add ids and drop items; matching what sync computes means an unchanged store
        // makes the next sync return null.
        String fingerprint = fingerprint(syncData);
        prefs.syncSig.set(fingerprint);
        StoreListener listener = this.listener;
        if (listener != null) {
            listener.onChanged();
        }
    }

    public final String sync() {
        try {
            WorkspacePreferences prefs = this.prefs;
            ValuePref updatedPref = prefs.syncUpdated;
            StringPref sigPref = prefs.syncSig;

            // Waits until the writes queued before this call have run; sync then goes ahead with
            // the in-memory lists.
            awaitQueuedWrites();

            JSONObject syncData = new JSONObject();

            for (String syncKey : (List<String>) syncKeys) {
                String json = this.serialize(syncKey);
                syncData.put(syncKey, json);
            }

            String currentSig = fingerprint(syncData);
            // A match means nothing changed since the last successful sync or import, so null is
            // returned without any request.
            if (currentSig.equals(sigPref.get())) {
                return null;
            } else {
                long updated = System.currentTimeMillis();

                try {
                    Pair[] pairs = new Pair[4];
                    pairs[0] = new Pair("updated", updated);
                    pairs[1] = new Pair("data", syncData);
                    // base is the last stored syncUpdated value, sent together with force false.
                    pairs[2] = new Pair("base", ((Number) updatedPref.state.getValue()).longValue());
                    pairs[3] = new Pair("force", Boolean.FALSE);
                    AstroApiClient.sendRequest("POST", "/api/sync", JsonUtils.obj(pairs), 30000, MapsKt.emptyMap());
                } catch (ServerException error) {
                    // Only status 409 becomes a message; syncUpdated and syncSig stay unchanged,
                    // so the next sync sends the same base again. Any other server error is
                    // rethrown.
                    if (error.code != 409) {
                        throw error;
                    }

                    return "Newer data from another device is on the server";
                }

                // Both prefs change only after the request returns, so a failure before this point
                // keeps the old signature and the data is offered again on the next call.
                updatedPref.set(updated);
                sigPref.set(currentSig);
                return "This device is saved on the server";
            }
        } catch (Throwable thrown) {
            // Exceptions such as ServerException and JSONException propagate unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check happens and the original throwable is
        // thrown as it is; the RuntimeException return type lets callers write throw
        // sneakyThrow(...), and nothing is ever returned.
        throw (T) thrown;
    }
}
