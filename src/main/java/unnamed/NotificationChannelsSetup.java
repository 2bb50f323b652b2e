package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import io.github.dranelin.astroai.AstroApp;
import io.github.dranelin.astroai.R;

public final class NotificationChannelsSetup {

    public int notificationCount;

    public boolean channelsCreated;

    public final AstroApp app;

    /**
     * Channel ids are the stable keys; creating an existing id again keeps the user's settings for
     * it. NotificationChannel needs API 26.
     */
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

}
