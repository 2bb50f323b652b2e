// Stand-in for androidx.compose.ui.semantics.SemanticsPropertiesKt helpers; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The property references and the text setter of the semantics helpers. */
public final class ConfigUtils {
    public static final StyleKey[] styleKeys = new StyleKey[32];
    public static final AccessibilityKey text = new AccessibilityKey("Text");

    private ConfigUtils() {
    }

    /** SemanticsPropertyReceiver.text = value. */
    public static void setText(ConfigBuilder builder, String value) {
        builder.set(text, value);
    }
}
