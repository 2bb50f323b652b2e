// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A laid-out text node: converts window positions to local ones. */
public class ChartView {
    public SelectionLayout layout;

    public long toLocal(long position) {
        return position;
    }
}
