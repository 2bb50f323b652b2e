// Stand-in for androidx.compose.foundation's HoverableNode (interaction-source node); library code, not rebuilt: only the members the app's files call.
package unnamed;

/**
 * The node that publishes hover interactions to producer. The stand-in renderer has no pointer,
 * so no hover starts; cancelPending ends one still in progress (forgets it).
 */
public final class FeedableReactiveNode extends ElementNode {
    public Completion producer;
    public Object pending;

    public void cancelPending() {
        pending = null;
    }
}
