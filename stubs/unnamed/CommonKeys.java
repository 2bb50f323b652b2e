// Stand-in for androidx.compose.ui.semantics.SemanticsActions; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Semantics action keys. */
public final class CommonKeys {
    public static final AccessibilityKey action = new AccessibilityKey("OnClick");

    private CommonKeys() {
    }
}
