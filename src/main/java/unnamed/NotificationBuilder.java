/*
 * Collects a notification's parts in public fields and turns them into an Android Notification
 * when build is called. The small icon comes from the icon field of the held notification object.
 * A style adds the expanded big-text form, and the collected flags are OR-ed onto the built
 * result.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/** Builds a notification from public fields, on the given channel. */
public final class NotificationBuilder {
    public final Context context;
    public String channelId;
    public final Notification notification = new Notification();
    public CharSequence title;
    public CharSequence text;
    public ExpandedTextStyle style;
    public boolean autoCancel;
    public PendingIntent contentIntent;
    public int flags;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Text cut to 5120 characters, as the system keeps no more. */
    public static CharSequence asCharSequence(CharSequence text) {
        // A null or short text is returned as it is; a text of 6000 characters comes back as its
        // first 5120.
        if (text == null || text.length() <= 5120) return text;
        return text.subSequence(0, 5120);
    }

    public void setStyle(ExpandedTextStyle style) {
        this.style = style;
    }

    public void setFlags(int flags) {
        // Flags accumulate: setFlags(2) then setFlags(16) leaves 18, and no call clears a bit.
        this.flags |= flags;
    }

    public Notification build() {
        Notification.Builder b = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel);
        if (style != null) b.setStyle(new Notification.BigTextStyle().bigText(style.text));
        Notification n = b.build();
        // Adds the collected bits to those Notification.Builder already set, such as auto-cancel,
        // rather than replacing them.
        n.flags |= flags;
        return n;
    }
}
