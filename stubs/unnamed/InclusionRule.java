// Stand-in for androidx.compose.ui.text.TextInclusionStrategy; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Which characters a rectangle takes in; unreachable() is the exhausted-when failure. */
public interface InclusionRule {
    static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
