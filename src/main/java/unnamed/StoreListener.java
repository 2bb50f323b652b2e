package unnamed;

import io.github.dranelin.astroai.AstroApp;

/** Told by AppDataStore when the reminders change; kind 5 re-arms the reminder alarms. */
public final class StoreListener {
    public final AstroApp app;
    public final byte kind;

    public StoreListener(AstroApp app, byte kind) {
        this.app = app;
        this.kind = kind;
    }

    public void onChanged() {
        app.getReminders().reschedule();
    }
}
