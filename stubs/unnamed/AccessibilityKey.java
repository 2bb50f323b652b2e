// Stand-in for androidx.compose.ui.semantics.SemanticsPropertyKey; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A semantics property key, by name. */
public class AccessibilityKey {
    public final String name;

    public AccessibilityKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AccessibilityKey: " + name;
    }
}
