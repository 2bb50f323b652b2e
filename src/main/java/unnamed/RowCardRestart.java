/*
 * Restart block for ChatComposables.renderCard: it keeps every argument of the first call and,
 * when its scope recomposes, calls renderCard again with them, the new composer, the saved flags
 * with bit 0 set and the same defaults.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart block of a row card. */
public final class RowCardRestart implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean selected;
    public final Object icon;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public RowCardRestart(String title, String subtitle, boolean selected, Object icon, boolean enabled, Function0 onClick, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.icon = icon;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // defaults passes through unchanged, so parameters left out at first stay left out;
        // changed 0 goes in as 1.
        ChatComposables.renderCard(title, subtitle, selected, icon, enabled, onClick, (ComposeContext) composer, Flags.Z(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
