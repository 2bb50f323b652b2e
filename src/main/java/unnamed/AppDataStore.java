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

/**
 * Keeps five lists in memory, each loaded from and saved to "<key>.json" under the app's "store"
 * directory. File writes run one at a time on a single background thread.
 */
public final class AppDataStore {
    public final AppPrefs prefs;
    public final File storeDir;
    public final ExecutorService executor;
    public final SlotList chats;
    public final SlotList notes;
    public final SlotList tasks;
    public final SlotList memory;
    public final SlotList reminders;
    public StoreListener listener;
    public static final Map limits = yv0.b0(new JsonPair[]{
            new JsonPair("chats", 60), new JsonPair("messages", 120), new JsonPair("drafts", 6),
            new JsonPair("draftChars", 60000), new JsonPair("thinkingChars", 12000), new JsonPair("history", 24),
            new JsonPair("msgChars", 12000)
    });
    /**
     * Sets the order in which lists are serialized, fingerprinted and sent. Each key here needs a
     * matching file and a case in serialize, or it syncs as "[]".
     */
    public static final List syncKeys = dn.S(new String[]{"chats", "notes", "tasks", "memory", "reminders"});

    public AppDataStore(AstroApp app, AppPrefs prefs) {
        this.prefs = prefs;
        File dir = new File(app.getFilesDir(), "store");
        dir.mkdirs();
        this.storeDir = dir;
        // A single thread runs queued writes in the order they were submitted. sync relies on this
        // to wait for pending saves.
        this.executor = Executors.newSingleThreadExecutor(new StoreThreadFactory());
        this.chats = new SlotList();
        this.notes = new SlotList();
        this.tasks = new SlotList();
        this.memory = new SlotList();
        this.reminders = new SlotList();
        // Lists hold the file contents before the constructor returns. Missing or unreadable files
        // leave them empty.
        this.reload();
    }

    // Length of the JSON text plus a 31-based hash of its characters.
    public static String fingerprint(JSONObject data) {
        // The loop is the same formula as String.hashCode, so the hash equals text.hashCode(). For
        // text "ab": 97*31+98 = 3105, giving "2:3105".
        String text = data.toString();
        int length = text.length();
        int hash = 0;
        for (int index = 0; index < length; index++) {
            // Overflow wraps silently, so equal fingerprints make a change unlikely but do not
            // prove the data is equal.
            hash = hash * 31 + text.charAt(index);
        }
        return text.length() + ":" + hash;
    }

    public final File fileFor(String key) {
        return new File(this.storeDir, key + ".json");
    }

    public final void persist(String key) {
        // Serializes on the caller's thread, so the file gets the list as it is now, even if it is
        // edited before the write runs.
        String json = this.serialize(key);
        this.executor.execute(new TaskRunner(this, key, json, (byte) 2));
    }

    /**
     * A missing file, unreadable file or invalid JSON all give an empty array instead of throwing.
     */
    public final JSONArray readArray(String key) {
        try {
            return new JSONArray(jm.K(this.fileFor(key)));
        } catch (Exception unused) {
            return new JSONArray();
        }
    }

    /**
     * Replaces all five lists with the file contents. An empty id gets a fresh id, and a missing
     * or non-positive time becomes the current time. These repairs stay in memory until the next
     * save.
     */
    public final void reload() {
        this.chats.clear();
        ArrayList<JSONObject> chatList = JsonBuilder.objects(this.readArray("chats"));
        ArrayList chatKept = new ArrayList();

        for (JSONObject chat : chatList) {
            String str = JsonBuilder.text(chat, "id", Integer.MAX_VALUE);

            // Chats stay raw JSON objects. One is kept only if it has a non-empty id and a
            // "messages" array.
            if (str.length() > 0 && chat.optJSONArray("messages") != null) {
                chatKept.add(chat);
            }
        }

        this.chats.addAll(chatKept);
        this.notes.clear();
        ArrayList<JSONObject> noteList = JsonBuilder.objects(this.readArray("notes"));
        ArrayList noteMapped = new ArrayList(ir.m0(noteList));

        for (JSONObject note : noteList) {
            String nid = JsonBuilder.text(note, "id", 80);
            String noteId = nid.length() == 0 ? JsonBuilder.newId() : nid;
            String noteTitle = JsonBuilder.text(note, "title", 200);
            String noteBody = JsonBuilder.text(note, "body", 50000);
            // The double is truncated to long. Zero, negative or missing values fall back to now
            // on the next line.
            long nut = (long) JsonBuilder.number(note, "updatedAt", 0.0);
            Long noteUpdatedAt = nut > 0L ? nut : null;
            long noteTimestamp = noteUpdatedAt != null ? noteUpdatedAt : System.currentTimeMillis();
            noteMapped.add(new NoteItem(noteId, noteTitle, noteBody, noteTimestamp));
        }

        this.notes.addAll(noteMapped);
        this.tasks.clear();
        ArrayList<JSONObject> taskList = JsonBuilder.objects(this.readArray("tasks"));
        ArrayList taskMapped = new ArrayList(ir.m0(taskList));

        for (JSONObject task : taskList) {
            String ti = JsonBuilder.text(task, "id", 80);
            String taskId = ti.length() == 0 ? JsonBuilder.newId() : ti;
            String taskTitle = JsonBuilder.text(task, "title", 180);
            String rawDue = JsonBuilder.text(task, "due", 10);
            // Checks only the digit shape, not calendar validity. A due value of any other shape
            // is stored as "".
            Pattern datePattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
            String taskDue = datePattern.matcher(rawDue).matches() ? rawDue : "";
            String rawPri = JsonBuilder.text(task, "priority", Integer.MAX_VALUE);
            // The match is exact and case-sensitive. Any other value, or none, becomes "normal".
            String taskPriority = al1.s(new String[]{"low", "normal", "high"}).contains(rawPri) ? rawPri : null;
            String taskPriority2 = taskPriority == null ? "normal" : taskPriority;
            boolean taskDone = JsonBuilder.flag("done", task);
            long tct = (long) JsonBuilder.number(task, "createdAt", 0.0);
            Long taskCreatedAt = tct > 0L ? tct : null;
            long taskTimestamp = taskCreatedAt != null ? taskCreatedAt : System.currentTimeMillis();
            taskMapped.add(new TaskItem(taskId, taskTitle, taskDue, taskPriority2, taskDone, taskTimestamp));
        }

        ArrayList taskFiltered = new ArrayList();

        for (Object element : taskMapped) {
            // Tasks whose title StringUtils.K flags are dropped on load.
            if (!StringUtils.K(((TaskItem) element).title)) {
                taskFiltered.add(element);
            }
        }

        this.tasks.addAll(taskFiltered);
        this.memory.clear();
        ArrayList<JSONObject> memList = JsonBuilder.objects(this.readArray("memory"));
        ArrayList memMapped = new ArrayList(ir.m0(memList));

        for (JSONObject m : memList) {
            String mi = JsonBuilder.text(m, "id", 80);
            String memId = mi.length() == 0 ? JsonBuilder.newId() : mi;
            String memFact = JsonBuilder.text(m, "fact", 300);
            long mat = (long) JsonBuilder.number(m, "at", 0.0);
            Long memAt = mat > 0L ? mat : null;
            long memTimestamp = memAt != null ? memAt : System.currentTimeMillis();
            memMapped.add(new MemoryItem(memId, memFact, memTimestamp));
        }

        ArrayList memFiltered = new ArrayList();

        for (Object element : memMapped) {
            if (!StringUtils.K(((MemoryItem) element).fact)) {
                memFiltered.add(element);
            }
        }

        this.memory.addAll(Combiner.F0(memFiltered, 80));
        this.reminders.clear();
        ArrayList<JSONObject> remList = JsonBuilder.objects(this.readArray("reminders"));
        ArrayList remMapped = new ArrayList(ir.m0(remList));

        for (JSONObject r : remList) {
            String ri = JsonBuilder.text(r, "id", 80);
            String remId = ri.length() == 0 ? JsonBuilder.newId() : ri;
            String remText = JsonBuilder.text(r, "text", 200);
            long remAt = (long) JsonBuilder.number(r, "at", 0.0);
            remMapped.add(new ReminderItem(remId, remText, remAt, JsonBuilder.flag("fired", r)));
        }

        ArrayList remFiltered = new ArrayList();

        for (Object element : remMapped) {
            ReminderItem ri = (ReminderItem) element;

            if (!StringUtils.K(ri.text) && ri.at > 0L) {
                remFiltered.add(element);
            }
        }

        this.reminders.addAll(remFiltered);
    }

    /**
     * Writes the same field names that reload reads, so a save followed by a reload round-trips.
     * An unknown key gives "[]".
     */
    public final String serialize(String key) {
        JSONArray json;

        switch (key) {
            case "chats": {
                SlotList slotList = this.chats;
                c0 items = dd2.m(slotList).c;
                json = new JSONArray(items);
                break;
            }

            case "notes": {
                SlotList slotList = this.notes;
                int i = ir.m0(slotList);
                ArrayList arrayList = new ArrayList(i);
                ListIterator items = slotList.listIterator();

                while (items.hasNext()) {
                    NoteItem note = (NoteItem) items.next();
                    JsonPair[] pairs = new JsonPair[4];
                    pairs[0] = new JsonPair("id", note.id);
                    pairs[1] = new JsonPair("title", note.title);
                    pairs[2] = new JsonPair("body", note.body);
                    pairs[3] = new JsonPair("updatedAt", note.updatedAt);
                    arrayList.add(JsonBuilder.build(pairs));
                }

                json = new JSONArray(arrayList);
                break;
            }

            case "tasks": {
                SlotList slotList = this.tasks;
                int i = ir.m0(slotList);
                ArrayList arrayList = new ArrayList(i);
                ListIterator items = slotList.listIterator();

                while (items.hasNext()) {
                    TaskItem task = (TaskItem) items.next();
                    JsonPair[] pairs = new JsonPair[6];
                    pairs[0] = new JsonPair("id", task.id);
                    pairs[1] = new JsonPair("title", task.title);
                    pairs[2] = new JsonPair("due", task.due);
                    pairs[3] = new JsonPair("priority", task.priority);
                    pairs[4] = new JsonPair("done", task.done);
                    pairs[5] = new JsonPair("createdAt", task.createdAt);
                    arrayList.add(JsonBuilder.build(pairs));
                }

                json = new JSONArray(arrayList);
                break;
            }

            case "memory": {
                SlotList slotList = this.memory;
                int i = ir.m0(slotList);
                ArrayList arrayList = new ArrayList(i);
                ListIterator items = slotList.listIterator();

                while (items.hasNext()) {
                    MemoryItem mem = (MemoryItem) items.next();
                    JsonPair[] pairs = new JsonPair[3];
                    pairs[0] = new JsonPair("id", mem.id);
                    pairs[1] = new JsonPair("fact", mem.fact);
                    pairs[2] = new JsonPair("at", mem.at);
                    arrayList.add(JsonBuilder.build(pairs));
                }

                json = new JSONArray(arrayList);
                break;
            }

            case "reminders": {
                SlotList slotList = this.reminders;
                int i = ir.m0(slotList);
                ArrayList arrayList = new ArrayList(i);
                ListIterator items = slotList.listIterator();

                while (items.hasNext()) {
                    ReminderItem rem = (ReminderItem) items.next();
                    JsonPair[] pairs = new JsonPair[4];
                    pairs[0] = new JsonPair("id", rem.id);
                    pairs[1] = new JsonPair("text", rem.text);
                    pairs[2] = new JsonPair("at", rem.at);
                    pairs[3] = new JsonPair("fired", rem.fired);
                    arrayList.add(JsonBuilder.build(pairs));
                }

                json = new JSONArray(arrayList);
                break;
            }

            default:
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

    /**
     * Only reminder saves notify the listener. This happens on the calling thread, possibly before
     * the queued write has run.
     */
    public final void saveReminders() {
        this.persist("reminders");
        StoreListener listener = this.listener;

        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * Returns the first chat whose id matches, or null when there is none.
     */
    public final JSONObject findChat(String id) {
        ListIterator items = this.chats.listIterator();

        while (items.hasNext()) {
            JSONObject chat = (JSONObject) items.next();

            if (JsonBuilder.text(chat, "id", Integer.MAX_VALUE).equals(id)) {
                return chat;
            }
        }

        return null;
    }

    /**
     * Overwrites the local file for each key whose value is a non-empty, valid JSON array. Other
     * keys keep their local file.
     */
    public final void importFromServer(long updated, JSONObject data) throws JSONException {
        for (String key : (List<String>) syncKeys) {
            String value = data.optString(key, "");
            if (value.length() > 0) {
                try {
                    // Parsed only as a check. Invalid text throws and is skipped.
                    new JSONArray(value);
                    jm.T(this.fileFor(key), value);
                } catch (Exception ignored) {
                }
            }
        }

        // The fingerprint is taken after reload, so it covers the repaired lists. The next sync
        // then finds no change and sends nothing.
        this.reload();
        AppPrefs prefs = this.prefs;
        prefs.syncUpdated.set(updated);
        JSONObject syncData = new JSONObject();

        for (String syncKey : (List<String>) syncKeys) {
            String json = this.serialize(syncKey);
            syncData.put(syncKey, json);
        }

        String fingerprint = fingerprint(syncData);
        prefs.syncSig.set(fingerprint);
        StoreListener listener = this.listener;
        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * Blocks the caller while it waits for queued writes and for the request. Returns null when
     * nothing changed since the last sync or import. Otherwise returns a status message. Errors
     * other than 409 are rethrown.
     */
    public final String sync() {
        try {
            AppPrefs prefs = this.prefs;
            LongPref updatedPref = prefs.syncUpdated;
            StringPref sigPref = prefs.syncSig;

            // Waits until the writes queued before this call have run.
            try {
                // Failures or interruption here are ignored, and sync goes ahead with the
                // in-memory lists.
                this.executor.submit(new QueuedTask((byte) 1)).get();
            } catch (Exception ignored) {
            }

            JSONObject syncData = new JSONObject();

            for (String syncKey : (List<String>) syncKeys) {
                String json = this.serialize(syncKey);
                syncData.put(syncKey, json);
            }

            String currentSig = fingerprint(syncData);
            // Matching the stored fingerprint means nothing changed, so no request is made.
            if (currentSig.equals(sigPref.get())) {
                return null;
            } else {
                long updated = System.currentTimeMillis();

                try {
                    JsonPair[] pairs = new JsonPair[4];
                    pairs[0] = new JsonPair("updated", updated);
                    pairs[1] = new JsonPair("data", syncData);
                    // Sends the stamp of the last data this device saved or imported.
                    pairs[2] = new JsonPair("base", ((Number) updatedPref.state.getValue()).longValue());
                    pairs[3] = new JsonPair("force", Boolean.FALSE);
                    AstroApiClient.sendRequest("POST", "/api/sync", JsonBuilder.build(pairs), 30000, n70.e);
                } catch (ServerException error) {
                    if (error.code != 409) {
                        throw error;
                    }

                    // On 409 the prefs are left unchanged, so the next sync compares and sends
                    // again.
                    return "Newer data from another device is on the server";
                }

                // The stamp and fingerprint are stored only after the request succeeds.
                updatedPref.set(updated);
                sigPref.set(currentSig);
                return "This device is saved on the server";
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as ServerException and JSONException propagate unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
