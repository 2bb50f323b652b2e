// Stand-in for androidx.compose.foundation.layout.SpacerKt.Spacer; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** Spacer: an empty node carrying its (size) modifier. */
public final class Spacers {
    static final MeasurePolicy SPACER = new MeasurePolicy("Spacer", null, null, false);

    private Spacers() {
    }

    public static void spacer(ComposeContext composer, UiModifier modifier) {
        NodeUpdater.open(composer, SPACER, modifier);
        composer.end(true);
    }
}
