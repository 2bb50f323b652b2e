package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import io.github.dranelin.astroai.AstroApp;
import io.github.dranelin.astroai.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * MainActivity's callbacks: 5 handles Back (closes the drawer or the live-voice overlay, else
 * goes back to the chat, else leaves), 6 is the reminder scheduler's call to ask for exact alarms,
 * 7 opens the system page that allows them.
 */
public final class MainCallback implements Function0<Unit> {
    public final MainActivity activity;
    public final byte kind;

    public MainCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 5: {
                ShareHelper ui = AstroApp.instance.getUi();
                if (Boolean.TRUE.equals(ui.expanded.getValue())) ui.expanded.setValue(Boolean.FALSE);
                else if (Boolean.TRUE.equals(ui.loading.getValue())) ui.loading.setValue(Boolean.FALSE);
                else if (!"chat".equals(ui.route.getValue())) ui.route.setValue("chat");
                else activity.moveTaskToBack(true);
                break;
            }
            case 6:
                activity.promptExactAlarms();
                break;
            default:
                activity.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:" + activity.getPackageName())));
                break;
        }
        return Unit.INSTANCE;
    }
}
