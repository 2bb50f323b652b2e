/*
 * Drives the notes, tasks, reminders and memory screens the way a user would, through a
 * ScreenDriver opened from the sidebar menu, and checks both what the screen shows and what the
 * app's store wrote to JSON files under the files directory. Each test reaches its screen with
 * open and runs every user action through step, so the tree settles before the next lookup. The
 * saved helper first waits on the store's executor, so it reads files after queued saves. The
 * helpers retype, clickAfter, tick and pickDate reach nodes the driver's own lookups cannot: a
 * field by its current value, a button after an anchor text, a row's checkbox, and the platform
 * date picker.
 */
package io.github.dranelin.astroai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.text.DateFormat;
import java.time.LocalDate;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ScreenDriver;
import unnamed.UiNode;

@RunWith(RobolectricTestRunner.class)
public class AssistantScreensTest {
    /**
     * The Robolectric application, cast to the app class; every helper reaches the store, the
     * files directory and the engine through it.
     */
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, whether it passed or failed, so an engine started by one test does
     * not keep running into the next.
     */
    @After
    public void stop() {
        app.engine.stopEngine();
    }

    /**
     * Each click is followed by a settle so that the next lookup sees the recomposed tree: first
     * the sidebar, then the chosen screen.
     */
    private ScreenDriver open(String item) {
        ScreenDriver screen = Screens.start(app);
        screen.click("Menu");
        screen.settle(Screens.IDLE, 30);
        screen.click(item);
        screen.settle(Screens.IDLE, 30);
        return screen;
    }

    private String saved(String name) throws Exception {
        // Blocks until an empty task queued on the store's executor has run, which gives saves
        // queued before it their turn before the file is read.
        app.getStore().executor.submit(() -> { }).get();
        // Reads the whole file as text. A file that does not exist yet makes readAllBytes throw
        // rather than return an empty string.
        return new String(Files.readAllBytes(new File(app.getFilesDir(), "store/" + name).toPath()));
    }

    /** One user action, then the screen settles; a failure carries the app's crash file. */
    private void step(ScreenDriver screen, Runnable action) {
        // Only a RuntimeException is rewrapped. An Error, such as a failed assertion inside the
        // action, propagates unchanged and skips the settle.
        try {
            action.run();
        } catch (RuntimeException e) {
            throw new AssertionError(e.getMessage() + "\n" + Screens.why(app, screen), e);
        }
        screen.settle(Screens.IDLE, 30);
    }

    /** Types into the text field now holding value (the driver finds fields by label or placeholder only). */
    @SuppressWarnings("unchecked")
    private static void retype(ScreenDriver screen, String value, String text) {
        // Nodes are scanned in the driver's order. The first node whose value equals the given
        // text and that has a change handler is used, so plain labels showing the same text are
        // skipped.
        for (UiNode node : screen.nodes()) {
            if (value.equals(node.value) && node.onValueChange != null) {
                ((kotlin.jvm.functions.Function1<Object, Object>) node.onValueChange).invoke(text);
                return;
            }
        }
        // Also reached when an earlier step has already changed the field, because the field no
        // longer holds the old value.
        throw new AssertionError("no field holding " + value + "\n" + screen.dump());
    }

    /** Clicks the first node labelled label that comes after the text anchor (a section's or dialog's own button). */
    private static void clickAfter(ScreenDriver screen, String anchor, String label) {
        UiNode hit = null;
        boolean seen = false;
        for (UiNode node : screen.nodes()) {
            // A node matches on either its visible text or its content description, so icon
            // buttons count as well.
            if (seen && (label.equals(node.text) || label.equals(node.contentDescription))) {
                hit = node;
                break;
            }
            // seen is updated only after the check, so the anchor node itself can never be the
            // match, even when its text equals the label.
            seen |= anchor.equals(node.text);
        }
        while (hit != null && hit.onClick == null) hit = hit.parent;
        // The match may be a text or icon inside a button, so the loop above climbs to the nearest
        // ancestor that has onClick. A null here means there was no match after the anchor, or no
        // clickable ancestor.
        if (hit == null) throw new AssertionError("nothing clickable at " + label + "\n" + screen.dump());
        hit.onClick.invoke();
    }

    @Test
    public void notesAddEditSearchDeleteAskShare() throws Exception {
        ScreenDriver screen = open("Notes");
        step(screen, () -> screen.click("New note"));
        // A new note's title field starts out holding Untitled, which is how retype finds it.
        step(screen, () -> retype(screen, "Untitled", "Shopping"));
        step(screen, () -> screen.type("Write…", "- milk"));
        // Leaves the editor through Menu. The list must then show the title, and notes.json must
        // hold both the title and the body.
        step(screen, () -> screen.click("Menu"));
        assertTrue(screen.shows("Shopping"));
        assertTrue(saved("notes.json").contains("\"title\":\"Shopping\""));
        assertTrue(saved("notes.json").contains("- milk"));

        step(screen, () -> screen.click("Shopping"));
        step(screen, () -> retype(screen, "- milk", "- milk\n- eggs"));
        // In preview the body is rendered: the item's text shows without its literal leading "- ",
        // and an Edit button is offered.
        step(screen, () -> screen.click("Preview"));
        assertTrue(screen.shows("eggs") && screen.shows("Edit"));
        assertFalse(screen.shows("- eggs"));
        step(screen, () -> screen.click("Menu"));
        // The two-line body is stored as one string with an embedded newline.
        assertEquals("- milk\n- eggs", app.getStore().notes.get(0).body);

        // "shop" matches the title "Shopping" although the case differs. "plumber" matches
        // nothing, so the empty-list text shows. The query is cleared afterwards so that the later
        // steps see the full list.
        step(screen, () -> screen.type("Search notes", "shop"));
        assertTrue(screen.shows("Shopping"));
        step(screen, () -> screen.type("Search notes", "plumber"));
        assertFalse(screen.shows("Shopping"));
        assertTrue(screen.shows("No notes yet"));
        step(screen, () -> screen.type("Search notes", ""));

        step(screen, () -> screen.click("Shopping"));
        step(screen, () -> screen.click("Delete"));
        // The dialog's Delete is picked by anchoring on its question text, so the editor's own
        // Delete button before it is not pressed again.
        step(screen, () -> clickAfter(screen, "Delete this note?", "Delete"));
        assertTrue(app.getStore().notes.isEmpty());
        assertFalse(saved("notes.json").contains("Shopping"));
        // Undo restores the note both in the list and in notes.json.
        step(screen, () -> screen.click("Undo"));
        assertTrue(screen.shows("Shopping"));
        assertTrue(saved("notes.json").contains("Shopping"));

        step(screen, () -> screen.click("Shopping"));
        step(screen, () -> screen.click("Share"));
        // Share starts a chooser whose wrapped EXTRA_INTENT is an ACTION_SEND carrying the body as
        // EXTRA_TEXT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("- milk"));
        step(screen, () -> screen.click("Ask about this note"));
        // Asking about the note switches the route to chat.
        assertEquals("chat", app.getUi().route.getValue());
        boolean drafted = false;
        // Every editable node is scanned, because the driver has no lookup by value. The chat
        // input must hold both the title and the body.
        for (UiNode node : screen.nodes()) {
            drafted |= node.onValueChange != null && String.valueOf(node.value).contains("Shopping") && String.valueOf(node.value).contains("- milk");
        }
        assertTrue(screen.dump(), drafted);
    }

    /** Picks this day in the date picker the last click opened, and presses OK. */
    private static void pickDate(LocalDate day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 15 March is passed as updateDate(year, 2,
        // 15).
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Pressing the positive button delivers the date to whatever listener the app attached to
        // the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Ticks the checkbox in the row of the task titled title. */
    private static void tick(ScreenDriver screen, String title) {
        // Climbs from the node showing the title, checking each level's direct children for the
        // Checkbox role, so the nearest enclosing row's checkbox is ticked.
        for (UiNode row = screen.find(title); row != null; row = row.parent) {
            for (UiNode node : row.children) {
                if ("Checkbox".equals(node.role)) {
                    node.onClick.invoke();
                    return;
                }
            }
        }
        throw new AssertionError("no checkbox for " + title + "\n" + screen.dump());
    }

    @Test
    public void tasksAddFilterDoneAndTitleRules() throws Exception {
        // Read once, so that every picked and compared date derives from the same day.
        LocalDate today = LocalDate.now();
        ScreenDriver screen = open("Tasks");
        step(screen, () -> screen.type("Add a task…", "Pay rent"));
        step(screen, () -> screen.click("Due date"));
        step(screen, () -> pickDate(today.plusDays(1)));
        step(screen, () -> screen.click("High"));
        step(screen, () -> screen.click("Add"));
        // The priority shows in lower case, and the date shows in LocalDate's ISO form, for
        // example 2030-04-02.
        assertTrue(screen.shows("Pay rent") && screen.shows("high") && screen.shows(today.plusDays(1).toString()));
        String json = saved("tasks.json");
        assertTrue(json, json.contains("\"title\":\"Pay rent\"") && json.contains(today.plusDays(1).toString()) && json.contains("\"high\""));
        step(screen, () -> screen.type("Add a task…", "Water plants"));
        step(screen, () -> screen.click("Due date"));
        step(screen, () -> pickDate(today));
        step(screen, () -> screen.click("Add"));

        // Under the Due filter the task dated today is listed and the one dated tomorrow is not.
        step(screen, () -> screen.click("Due"));
        assertTrue(screen.shows("Water plants"));
        assertFalse(screen.shows("Pay rent"));
        step(screen, () -> screen.click("Open"));
        // Ticking a task removes it from the Open list and saves "done":true.
        step(screen, () -> tick(screen, "Pay rent"));
        assertFalse(screen.shows("Pay rent"));
        assertTrue(saved("tasks.json").contains("\"done\":true"));
        step(screen, () -> screen.click("Done"));
        assertTrue(screen.shows("Pay rent"));
        assertFalse(screen.shows("Water plants"));

        String longTitle = "x".repeat(200);
        step(screen, () -> screen.type("Add a task…", longTitle));
        step(screen, () -> screen.click("Add"));
        // A 200-character title is stored cut to 180 characters, not refused. Index 0 holds the
        // task added last.
        assertEquals(180, app.getStore().tasks.get(0).title.length());
        step(screen, () -> screen.type("Add a task…", "   "));
        // The enabled flag belongs to the button, which is the parent of the "Add" text. With a
        // blank title nothing is added, so the count stays at three.
        assertFalse(screen.find("Add").parent.enabled);
        assertEquals(3, app.getStore().tasks.size());
    }

    @Test
    public void reminderSetRefusedCancelledAndUndone() throws Exception {
        // Lets the shadow report that exact alarms may be scheduled. The zero window length
        // checked below is what it records for such an alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ScreenDriver screen = open("Tasks");
        // The Reminders section's own Add is chosen by anchor, because the task row above it also
        // has an Add button.
        step(screen, () -> clickAfter(screen, "Reminders", "Add"));
        step(screen, () -> screen.type("Remind me to…", "Call the bank"));
        long before = System.currentTimeMillis();
        step(screen, () -> screen.click("Save"));
        assertEquals(1, app.getStore().reminders.size());
        long at = app.getStore().reminders.get(0).at;
        // The default time is about an hour ahead: 3,600,000 ms plus or minus 100,000 ms, which is
        // 60 minutes with 100 seconds of slack for the time the steps take.
        assertTrue(at >= before + 3_500_000L && at <= before + 3_700_000L);
        assertTrue(saved("reminders.json").contains("Call the bank"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(at, alarm.getTriggerAtMs());
        assertEquals(0L, alarm.getWindowLengthMs());
        assertTrue(screen.shows("Call the bank"));

        step(screen, () -> clickAfter(screen, "Reminders", "Add"));
        step(screen, () -> screen.type("Remind me to…", "Too late"));
        // The date chip is found by its medium-format text, computed from now plus one hour, so
        // that it also matches late in the evening, when that hour falls on the next day.
        String day = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(System.currentTimeMillis() + 3_600_000L));
        step(screen, () -> screen.click(day));
        // Picking yesterday makes Save refuse with a message, and the list keeps its single
        // reminder.
        step(screen, () -> pickDate(LocalDate.now().minusDays(1)));
        step(screen, () -> screen.click("Save"));
        assertEquals(1, app.getStore().reminders.size());
        assertTrue(screen.shows("Pick a time in the future"));
        step(screen, () -> screen.click("Cancel"));

        // Cancelling removes the reminder from the store, from the alarm manager and from
        // reminders.json.
        step(screen, () -> screen.click("Cancel reminder"));
        assertTrue(app.getStore().reminders.isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(saved("reminders.json").contains("Call the bank"));
        // Undo brings back the reminder and reschedules it for the same trigger time.
        step(screen, () -> screen.click("Undo"));
        assertEquals(1, app.getStore().reminders.size());
        assertEquals(at, alarms.getNextScheduledAlarm().getTriggerAtMs());
        assertTrue(screen.shows("Call the bank"));
    }

    @Test
    public void memoryFactAddedAndForgotten() throws Exception {
        ScreenDriver screen = open("Tasks");
        assertTrue(screen.shows("What A.S.T.R.O AI remembers about you"));
        // The section heading serves as the anchor, so the Add clicked is the memory section's
        // own.
        step(screen, () -> clickAfter(screen, "What A.S.T.R.O AI remembers about you", "Add"));
        step(screen, () -> screen.type("A fact about you", "I live in Lyon"));
        step(screen, () -> screen.click("Save"));
        assertTrue(screen.shows("I live in Lyon"));
        assertTrue(saved("memory.json").contains("I live in Lyon"));
        // Forget removes the fact from the screen, from the store and from memory.json.
        step(screen, () -> screen.click("Forget"));
        assertFalse(screen.shows("I live in Lyon"));
        assertTrue(app.getStore().memory.isEmpty());
        assertFalse(saved("memory.json").contains("I live in Lyon"));
    }
}
