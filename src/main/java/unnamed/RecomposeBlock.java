/*
 * Holds the arguments of one ResultUtils.d call so that the call can be replayed with a composer:
 * invoke passes every stored field unchanged, together with the composer and a changed mask
 * derived from the stored one.
 */
package unnamed;

public final class RecomposeBlock implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function0 onAction;
    public final UiModifier state;
    public final kotlin.jvm.functions.Function2 header;
    public final kotlin.jvm.functions.Function2 footer;
    public final boolean enabled;
    public final MenuItemColors style;
    public final ColorHolder theme;
    public final int changed;

    public RecomposeBlock(kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function0 onAction, UiModifier state, kotlin.jvm.functions.Function2 header, kotlin.jvm.functions.Function2 footer, boolean enabled, MenuItemColors style, ColorHolder theme, int changed) {
        this.content = content;
        this.onAction = onAction;
        this.state = state;
        this.header = header;
        this.footer = footer;
        this.enabled = enabled;
        this.style = style;
        this.theme = theme;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposeContext composer = (ComposeContext) composerArg;
        // The stored mask has its lowest bit forced on before going through Flags.Z; the
        // changedArg given to invoke is ignored.
        int updatedChanged = Flags.Z(this.changed | 1);
        ResultUtils.d(this.content, this.onAction, this.state, this.header, this.footer, this.enabled, this.style, this.theme, composer, updatedChanged);
        return kotlin.Unit.INSTANCE;
    }
}
