package io.github.dranelin.astroai;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import unnamed.I18n;
import unnamed.ForegroundHelper;
import unnamed.NotificationBuilder;

/**
 * Foreground service that shows an "A.S.T.R.O AI is working…" notification
 * while work continues with the app in the background.
 */
public final class WorkService extends Service {
    /**
     * Started only, never bound.
     */
    @Override public IBinder onBind(Intent intent) { return null; }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        Context app = this;
        NotificationBuilder b = new NotificationBuilder(app, "work");
        b.notification.icon = 2130968583;
        b.title = NotificationBuilder.asCharSequence(I18n.tr("A.S.T.R.O AI is working…"));
        b.text = NotificationBuilder.asCharSequence(I18n.tr("Your answer keeps going while you use other apps."));
        // 2 is Notification.FLAG_ONGOING_EVENT.
        b.setFlags(2);
        Intent open = new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        b.contentIntent = PendingIntent.getActivity(app, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification n = b.build();
        try {
            // The type stays 0 below API 34, where the special-use type does not exist.
            int fgstKind = 0;
            if (Build.VERSION.SDK_INT >= 34) {
                fgstKind = ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE;
            }
            if (Build.VERSION.SDK_INT >= 34) {
                ForegroundHelper.startWithType(this, n, fgstKind);
            } else if (Build.VERSION.SDK_INT >= 29) {
                ForegroundHelper.startCompat(this, n, fgstKind);
            } else {
                startForeground(1, n);
            }
        } catch (Exception appearedOutOfForeground) {
            // Going to the foreground can be refused; stop rather than crash.
            stopSelf();
        }
        // Not restarted if the process is killed. MainActivity.onPause starts it again when work
        // is pending.
        return START_NOT_STICKY;
    }
}
