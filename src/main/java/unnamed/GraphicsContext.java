package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import io.github.dranelin.astroai.AstroApp;
import kotlin.jvm.functions.Function0;

/**
 * The reminder scheduler: one AlarmManager alarm per reminder that is not fired and lies in the
 * future, delivered to ReminderReceiver. When exact alarms are not allowed it calls onFire (which
 * MainActivity binds to its exact-alarm prompt) and sets an inexact alarm instead.
 */
public final class GraphicsContext {
    public AstroApp app;
    public AlarmManager alarmManager;
    public Function0 onFire;

    public PendingIntent reminderIntent(String id, String text) {
        Intent intent = new Intent().setClassName(app, "io.github.dranelin.astroai.ReminderReceiver").putExtra("id", id).putExtra("text", text);
        return PendingIntent.getBroadcast(app, id.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void reschedule() {
        long now = System.currentTimeMillis();
        boolean exact = Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms();
        if (!exact && onFire != null) onFire.invoke();
        for (Object o : app.getStore().reminders) {
            ReminderItem r = (ReminderItem) o;
            PendingIntent intent = reminderIntent(r.id, r.text);
            if (r.fired || r.at <= now) {
                alarmManager.cancel(intent);
            } else if (exact) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, r.at, intent);
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, r.at, intent);
            }
        }
    }
}
