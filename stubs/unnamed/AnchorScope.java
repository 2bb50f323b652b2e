// Stand-in for androidx.compose.foundation.gestures.AnchoredDragScope; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** update(scope, target): record the offset the drag settles at (not rebuilt: it throws if called). */
public class AnchorScope {
    public static void update(AnchorScope scope, float target) {
        throw new UnsupportedOperationException("anchored drag is not rebuilt");
    }
}
