/*
 * Static helpers that set, on the given ActivityOptions, how a PendingIntent sent with them may
 * start activities from the background: one passes a fixed mode value, the other the platform's
 * denied constant.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper {
   public static void applyAllowBackgroundStart(ActivityOptions options) {
      int mode = 4;
      options.setPendingIntentBackgroundActivityStartMode(mode);
   }

   public static void applyDenyBackgroundStart(ActivityOptions options) {
      int mode = ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_DENIED;
      options.setPendingIntentBackgroundActivityStartMode(mode);
   }
}
