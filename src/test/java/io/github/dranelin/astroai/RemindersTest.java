/*
 * Robolectric tests of reminders: alarm scheduling, the receiver that fires a reminder, and
 * re-arming after boot. Each test adds ReminderItem entries straight into the store and calls the
 * production code. The fire test reads the PendingIntent saved on the scheduled alarm and hands it
 * to ReminderReceiver, just as AlarmManager would.
 */
package io.github.dranelin.astroai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.ReminderItem;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();
    private ShadowAlarmManager alarms;
    /**
     * One hour ahead, so reminders given this time count as still due.
     */
    private final long at = System.currentTimeMillis() + 3600_000L;

    @Before
    public void setUp() {
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Exact alarms are allowed and the notification permission is granted, so scheduling and
        // posting are not blocked by either.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void alarmFiresTheReminderNotification() throws Exception {
        app.getStore().reminders.add(new ReminderItem("r1", "Call the bank", at, false));
        app.getReminders().reschedule();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm is armed for the reminder's own trigger time.
        assertEquals(at, alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();

        // Delivers the alarm's saved intent by hand.
        new ReminderReceiver().onReceive(app, fired);
        assertTrue(app.getStore().reminders.get(0).fired);
        // Blocks on an empty task on the store's executor, so that the reminders file written
        // through that executor is read after the write.
        app.getStore().executor.submit(() -> { }).get();
        String saved = new String(Files.readAllBytes(new File(app.getFilesDir(), "store/reminders.json").toPath()));
        assertTrue(saved.contains("\"fired\":true"));

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Reminder", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Call the bank", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's channel has to exist, so firing creates it.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
    }

    @Test
    public void intentWithoutIdChangesNothing() {
        app.getStore().reminders.add(new ReminderItem("r1", "Call the bank", at, false));
        // An intent with text but no id extra matches no reminder, so nothing is marked fired and
        // nothing is posted.
        new ReminderReceiver().onReceive(app, new Intent().putExtra("text", "x"));
        assertEquals(false, app.getStore().reminders.get(0).fired);
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void bootReArmsOnlyFutureUnfiredReminders() {
        // Three cases are set up here: a future unfired reminder, an already fired one, and a past
        // one. Only the first should be armed.
        app.getStore().reminders.add(new ReminderItem("a", "future", at, false));
        app.getStore().reminders.add(new ReminderItem("b", "fired", at, true));
        app.getStore().reminders.add(new ReminderItem("c", "past", System.currentTimeMillis() - 60_000L, false));
        // Actions other than boot and package replace are ignored.
        new BootReceiver().onReceive(app, new Intent("android.intent.action.SOME_OTHER"));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, alarms.getScheduledAlarms().size());
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        // Handling MY_PACKAGE_REPLACED after boot still leaves one alarm, so re-arming does not
        // add a duplicate.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("a", shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getStringExtra("id"));
    }
}
