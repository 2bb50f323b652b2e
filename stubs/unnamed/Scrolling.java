// Stand-in for androidx.compose.foundation.ScrollKt (rememberScrollState, verticalScroll, horizontalScroll); library code, not rebuilt: only the members the app's files call.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** Scroll state and scroll modifiers; the scroll offset is kept but nothing moves here. */
public final class Scrolling {
    /** A remembered scroll state: the offset in pixels. */
    public static MutableState rememberScroll(ComposeContext composer) {
        Object value = composer.rememberedValue();
        if (value == Composer.Companion.getEmpty()) {
            value = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(value);
        }
        return (MutableState) value;
    }

    /** Makes the content scroll with state: vertically when vertical is true, else horizontally. */
    public static UiModifier scrollable(UiModifier modifier, Object state, boolean vertical) {
        UiModifier element = new ModifierElement(vertical ? "verticalScroll" : "horizontalScroll", state);
        return modifier == null ? element : modifier.then(element);
    }
}
