// Stand-in for androidx.compose.foundation.gestures.PressGestureScopeImpl; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The press scope of a tap detector over its pointer node. */
public final class PressScope {
    public final PointerInputNode node;

    public PressScope(PointerInputNode node) {
        this.node = node;
    }
}
