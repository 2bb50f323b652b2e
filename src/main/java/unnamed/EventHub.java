package unnamed;

import io.github.dranelin.astroai.AstroApp;

/** The app's event hub, built last in AstroApp.onCreate once every service exists. */
public final class EventHub {
    public final AstroApp app;

    public EventHub(AstroApp app) {
        this.app = app;
    }
}
