package io.github.dranelin.astroai;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ExpandedTextStyle;
import unnamed.I18n;
import unnamed.NotificationBuilder;
import unnamed.ReminderItem;

/**
 * Handles a fired reminder alarm: marks the stored reminder fired, then posts a notification.
 */
public final class ReminderReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
        Context app = context.getApplicationContext();
        String id = intent.getStringExtra("id");
        // Without an id, neither the store nor the notifications are touched.
        if (id == null) return;
        String text = intent.getStringExtra("text");
        if (text == null) text = I18n.tr("Reminder");

        // Flip the in-app reminder to fired.
        int idx = -1;
        int i = 0;
        for (Object r : ((AstroApp) app).getStore().reminders) {
            if (Intrinsics.areEqual(((ReminderItem) r).id, id)) { idx = i; break; }
            i++;
        }
        if (idx >= 0) {
            SnapshotStateList reminders = ((AstroApp) app).getStore().reminders;
            ReminderItem cur = (ReminderItem) ((AstroApp) app).getStore().reminders.get(idx);
            // Replaced with a copy whose fired flag is true; the id, text and time are kept.
            reminders.set(idx, new ReminderItem(cur.id, cur.text, cur.at, true));
            ((AstroApp) app).getStore().saveReminders();
        }

        // The store is updated even when notification permission is denied.
        if (Build.VERSION.SDK_INT >= 33
                && app.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) return;

        NotificationBuilder b = new NotificationBuilder(app, "reminders");
        b.notification.icon = 2130968583;
        b.title = NotificationBuilder.asCharSequence(I18n.tr("Reminder"));
        b.text = NotificationBuilder.asCharSequence(text);
        ExpandedTextStyle style = new ExpandedTextStyle();
        style.text = NotificationBuilder.asCharSequence(text);
        b.setStyle(style);
        b.autoCancel = true;
        b.channelId = "reminders";
        Intent open = new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        b.contentIntent = PendingIntent.getActivity(app, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // 16 is Notification.FLAG_AUTO_CANCEL.
        b.setFlags(16);
        Notification n = b.build();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Masking gives 0 to 65535, so ids fall in 1000 to 66535. Re-firing the same id replaces
        // its notification; different ids may collide.
        nm.notify((id.hashCode() & 0xffff) + 1000, n);
    }
}
