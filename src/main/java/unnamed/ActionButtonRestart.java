/*
 * Re-runs the round action button when its restart scope recomposes on its own, passing the
 * arguments captured at construction back to ChatComposables.renderActionButton with the new
 * composer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart block of the round action button (send, stop, live voice). */
public final class ActionButtonRestart implements Function2 {
    public final Object icon;
    public final String label;
    public final boolean gradient;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ActionButtonRestart(Object icon, String label, boolean gradient, Function0 onClick, int changed, int defaults) {
        this.icon = icon;
        this.label = label;
        this.gradient = gradient;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The low bit is ORed into the saved changed mask before it goes through Flags.Z, as the
        // other self-restarting composables here do.
        ChatComposables.renderActionButton(icon, label, gradient, onClick, (ComposeContext) composer, Flags.Z(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
