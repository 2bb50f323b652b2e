/*
 * Creates three notification channels when constructed and posts the answer-ready notice. The
 * channels are work at low importance, done at default importance and reminders at high
 * importance. done takes its name from I18n.tr, while the other two use string resources.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import io.github.dranelin.astroai.AstroApp;
import io.github.dranelin.astroai.MainActivity;
import io.github.dranelin.astroai.R;

public final class NotificationChannelsSetup {

    public int notificationCount;

    public boolean channelsCreated;

    public final AstroApp app;

    public NotificationChannelsSetup(AstroApp app) {
        this.app = app;
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationChannel work = new NotificationChannel("work", app.getString(R.string.notif_channel_work), NotificationManager.IMPORTANCE_LOW);
        NotificationChannel done = new NotificationChannel("done", I18n.tr("Answer ready"), NotificationManager.IMPORTANCE_DEFAULT);
        NotificationChannel remind = new NotificationChannel("reminders", app.getString(R.string.notif_channel_reminders), NotificationManager.IMPORTANCE_HIGH);
        manager.createNotificationChannel(work);
        manager.createNotificationChannel(done);
        manager.createNotificationChannel(remind);
    }

    /** Tells of an answer that finished while the app was in the background: one notice (id 2) on "done". */
    public void notifyAnswerReady(String answer) {
        NotificationBuilder b = new NotificationBuilder(app, "done");
        // The small icon is set by raw resource id.
        b.notification.icon = 2130968583;
        b.title = NotificationBuilder.asCharSequence(I18n.tr("Answer ready"));
        // The text is cut to its first 200 chars, so a longer answer shows only its start.
        b.text = NotificationBuilder.asCharSequence(answer.length() > 200 ? answer.substring(0, 200) : answer);
        b.autoCancel = true;
        // SINGLE_TOP reuses the activity if it is already on top instead of stacking another copy.
        Intent open = new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, and
        // FLAG_IMMUTABLE stops the receiver from filling in the intent.
        b.contentIntent = PendingIntent.getActivity(app, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Because the id is fixed at 2, a newer notice replaces one that is still shown.
        app.getSystemService(NotificationManager.class).notify(2, b.build());
    }

}
