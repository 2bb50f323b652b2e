// Stand-in for androidx.compose.ui.graphics.Brush (linear gradient); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.List;

/** A linear gradient over boxed colors between two packed offsets; nothing is drawn here. */
public final class Brushes {
    public static final class LinearGradient {
        public final List colors;
        public final long start;
        public final long end;

        public LinearGradient(List colors, long start, long end) {
            this.colors = colors;
            this.start = start;
            this.end = end;
        }
    }

    private Brushes() {
    }

    /** Modifier.background(brush): recorded on the node like the color form. */
    public static UiModifier background(UiModifier modifier, Object brush) {
        UiModifier m = modifier == null ? EmptyModifier.INSTANCE : modifier;
        return m.then(new ModifierElement("background", brush));
    }
}
