// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Holds the position source a scroll-fraction action reads. */
public class PositionRef {
    public PositionSource source;
}
