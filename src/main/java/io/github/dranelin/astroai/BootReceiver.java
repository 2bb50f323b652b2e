package io.github.dranelin.astroai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Re-arms the reminder alarms after {@code BOOT_COMPLETED} and after an app
 * update ({@code MY_PACKAGE_REPLACED}).
 */
public final class BootReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other actions return without touching reminders. This relies on AstroApp.onCreate having
        // built the reminders service.
        if (!Intent.ACTION_BOOT_COMPLETED.equals(action)
                && !Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) return;
        ((AstroApp) context.getApplicationContext()).getReminders().reschedule();
    }
}
