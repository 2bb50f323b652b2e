// Stand-in for androidx.compose.runtime.ComposerImpl (the fields a nested recompose swaps); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The composer state a nested recompose saves and restores; recompose is not rebuilt: it throws. */
public class RecomposeHost {
    public final ScopeTracker tracker = new ScopeTracker();
    public SlotProvider slotProvider;
    public int[] groupIndices;
    public ValueMap pendingMap;

    public void recompose(Object invalidations, Object block) {
        throw new UnsupportedOperationException("RecomposeHost is not rebuilt");
    }
}
