package unnamed;

import android.app.Notification;
import android.app.Service;

/** Puts a service in the foreground with its notification (id 1) and service type. */
public final class ForegroundHelper {
    private ForegroundHelper() {
    }

    public static void startWithType(Service service, Notification notification, int type) {
        service.startForeground(1, notification, type);
    }

    public static void startCompat(Service service, Notification notification, int type) {
        service.startForeground(1, notification, type);
    }
}
