package unnamed;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper {
   public static void applyAllowBackgroundStart(ActivityOptions options) {
      int mode = 4;
      // Each helper overwrites any mode already set on these options with a fixed constant.
      options.setPendingIntentBackgroundActivityStartMode(mode);
   }

   public static void applyDenyBackgroundStart(ActivityOptions options) {
      int mode = 1;
      options.setPendingIntentBackgroundActivityStartMode(mode);
   }
}
