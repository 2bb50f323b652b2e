/*
 * Runs one of two data actions chosen by kind. Kind 1 builds a JSON object holding one array per
 * sync key and hands it to the UI's file saver. Any other kind cancels the reminder alarms, clears
 * the store's five lists and saves each one. Export shows a message only when it fails; delete
 * always confirms with one.
 */
package unnamed;

import io.github.dranelin.astroai.AstroApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Data section's actions. Kind 1, Export all: every list (chats, notes, tasks, memory,
 * reminders) as one JSON file offered through the share sheet. Kind 2, Delete everything: cancels
 * the reminders' alarms, empties every list and saves.
 */
public final class ExportAction implements Function0 {
    public final AppDataStore store;
    public final byte kind;

    public ExportAction(AppDataStore store, byte kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        AstroApp app = AstroApp.instance;
        if (kind == 1) {
            try {
                JSONObject all = new JSONObject();
                // Each key's serialized data becomes its own JSONArray under that key. A failure
                // while building it falls into the catch below.
                for (String key : (List<String>) AppDataStore.syncKeys) {
                    all.put(key, new JSONArray(store.serialize(key)));
                }
                // Locale.US keeps the date digits ASCII whatever the phone's language, so names
                // always take the form astro-ai-export-yyyy-MM-dd.json.
                String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                app.getUi().saveFile("astro-ai-export-" + day + ".json", all.toString(2));
            } catch (Exception e) {
                app.getUi().showMessage(I18n.tr("Could not export: #", String.valueOf(e.getMessage())));
            }
        } else {
            GraphicsContext reminders = app.getReminders();
            // Alarms are cancelled before the list is cleared, because each matching PendingIntent
            // is rebuilt from the reminder's id and text, which are gone afterwards.
            for (ReminderItem r : store.reminders) {
                reminders.alarmManager.cancel(reminders.reminderIntent(r.id, r.text));
            }
            store.chats.clear();
            store.notes.clear();
            store.tasks.clear();
            store.memory.clear();
            store.reminders.clear();
            store.saveChats();
            store.saveNotes();
            store.saveTasks();
            store.saveMemory();
            store.saveReminders();
            app.getUi().showMessage(I18n.tr("Everything on this phone was deleted"));
        }
        return Unit.INSTANCE;
    }
}
