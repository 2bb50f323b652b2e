// Stand-in for androidx.compose.ui.semantics.SemanticsProperties keys; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Semantics property keys. */
public final class PropertyRegistry {
    public static final AccessibilityKey floatProperty = new AccessibilityKey("TraversalIndex");

    private PropertyRegistry() {
    }

    /** Unit-valued semantics marker keys. */
    public static final AccessibilityKey primaryMarker = new AccessibilityKey("PrimaryMarker");
    public static final AccessibilityKey secondaryMarker = new AccessibilityKey("SecondaryMarker");
}
