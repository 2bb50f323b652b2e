package unnamed;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The About screen's "Check for updates automatically" switch (kind 17): stores update_auto. */
public final class PrefCallback implements Function1 {
    public final byte kind;

    public PrefCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        AstroApp.instance.getPrefs().updateAuto.set((Boolean) value);
        return Unit.INSTANCE;
    }
}
